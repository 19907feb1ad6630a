/*
 * Fetches the suggestion/complaint list for the refreshable page. The params map is serialised to
 * JSON, that JSON is given to createApi, and util.getAE(json) is sent to fetchComplaints, the same
 * endpoint SuggestListApiModel uses for its list.
 */
package net.belnora.o2o.ui.suggest.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.ui.suggest.contract.SuggestRefreshContract;

import rx.Observable;

/**
 * 意见、投诉列表页面
 */
public class SuggestPageApiModel implements SuggestRefreshContract.Model {

    @Override
    public Observable<SuggestListBean> requestSuggestList(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).fetchComplaints(util.getAE(json)));
    }

}
