/*
 * Implements the ChargeListContract model with two stateless calls: fetchChargeQrCode for a
 * ChargeListBean and postStartMonthCharge for a ChargeResultBean. Each serializes the map to JSON,
 * passes that string to ApiClient.createApi and its getAE value as the argument, and wraps the
 * call with RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.ui.piles.charge.ChargeListContract;

/**
 * 充电相关的模块
 *
 */

public class ChargeApi implements ChargeListContract.Model {


    @Override
    public rx.Observable<ChargeListBean> requestChargeList(java.util.HashMap params) {

        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeQrCode(sSUtil.getAE(data))
        );
    }

    /**
     * Uses the same endpoint that ChargeResultApi.queryChargeResult calls, so both send the same
     * request for a given map.
     */
    @Override
    public rx.Observable<ChargeResultBean> requestChargeResult(java.util.HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postStartMonthCharge(sSUtil.getAE(data))
        );
    }
}
