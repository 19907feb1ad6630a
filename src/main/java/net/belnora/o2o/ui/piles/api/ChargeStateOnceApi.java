/*
 * Serves the ChargeStateOnceContract model with two calls. One reads status from
 * fetchChargeOnceStatus as a ChargeStateOnceBean, and the other posts to postChargeDone for a
 * CommonResponse. Each builds its JSON string from the map first, because both ApiClient.createApi
 * and SSUtil.getAE take it.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeStateOnceBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.ChargeStateOnceContract;

import rx.Observable;

/**
 * 充电详情页
 *
 */

public class ChargeStateOnceApi implements ChargeStateOnceContract.Model {

    @Override
    public Observable<ChargeStateOnceBean> queryChargeStateOnce(HashMap params) {

        SSUtil sSUtil = new SSUtil();
        String data = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeOnceStatus(sSUtil.getAE(data)));
    }

    /**
     * Matches ChargeDetailsApi.submitCommonRequest. It is routed through RxHelper.applyResult with
     * true rather than applyServerResult, so the stream carries the whole CommonResponse.
     */
    @Override
    public Observable<CommonResponse> submitCommonRequest(HashMap params) {

        SSUtil sSUtil = new SSUtil();
        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, data).postChargeDone(sSUtil.getAE(data)), true);
    }
}
