/*
 * Requests the community notice list. The parameter map becomes JSON, the API is created with that
 * JSON, and the getAE result of the same JSON is passed to fetchCommunityNews. The response is
 * then wrapped by RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.communitynews.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommunityNewsBean;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsContract;

import rx.Observable;

public class CommunityNewsListRepository implements CommunityNewsContract.CommunityNewsListModel{

    @Override
    public Observable<CommunityNewsBean> loadNewsList(HashMap<String, String> map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        Observable OBuilding = ApiClient.createApi(ApiService.class,json).fetchCommunityNews(ssUtil.getAE(json));
        return RxHelper.applyServerResult(OBuilding);
    }
}
