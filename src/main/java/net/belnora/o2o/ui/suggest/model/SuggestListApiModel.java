/*
 * Backs the suggestion/complaint list with two calls: fetching the list through fetchComplaints,
 * and acting on one item through putComplaintSuccess. Both serialise the params map with
 * GsonUtils, hand the JSON to createApi and send util.getAE(json).
 */
package net.belnora.o2o.ui.suggest.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.ui.suggest.contract.SuggestListContract;

import rx.Observable;

/**
 * 意见/投诉列表页面
 */
public class SuggestListApiModel implements SuggestListContract.Model {

    @Override
    public Observable<SuggestListBean> requestSuggestList(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, json).fetchComplaints(util.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestSubmit(HashMap params) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // applyResult with true yields a raw CommonResponse. SuggestListPresenter.submitWithResult
        // treats only code 200 as success.
        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, json).putComplaintSuccess(util.getAE(json)), true);
    }

}
