/*
 * Builds the model calls for the notice detail screen. Each method turns the request map into JSON
 * and creates the API with that JSON. It then passes the SSUtil getAE result of the same JSON as
 * the call's argument and wraps the returned observable with RxHelper.
 */
package net.belnora.o2o.ui.communitynews.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunityNewsDetailBean;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsDetailContract;

import rx.Observable;

public class CommunityNewsDetailRepository implements CommunityNewsDetailContract.CommunityNewsDetailModel{
    @Override
    public Observable<CommonResponse> postNewsAction(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // The like action is wrapped by applyResult with true, while the detail load below uses
        // applyServerResult.
        Observable observable = ApiClient.createApi(ApiService.class,json).postCommunityNewsPraise(ssUtil.getAE(json));
        return RxHelper.applyResult(observable,true);
    }

    @Override
    public Observable<CommunityNewsDetailBean> loadNewsDetail(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        Observable OData = ApiClient.createApi(ApiService.class,json).fetchCommunityNewsDetail(ssUtil.getAE(json));
        return RxHelper.applyServerResult(OData);
    }
}
