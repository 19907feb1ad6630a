/*
 * Serves the wallet charge model with two requests built the same way from the caller's map: one
 * starts a month charge and one fetches the charge record success response. Neither keeps state,
 * so they can be called in any order.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.WalletChargeContract;

import rx.Observable;

public class ChargePayApiImpl implements WalletChargeContract.Model {
    @Override
    public Observable<ChargeResultBean> requestChargeResult(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postStartMonthCharge(securityUtil.getAE(params)));
    }

    @Override
    public Observable<CommonResponse> requestCommonResponse(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        // Unlike the start-charge call, this reply passes through RxHelper.applyResult with the
        // flag true instead of applyServerResult. RechargeApiImpl wraps the same endpoint
        // identically, so change both together.
        return RxHelper.applyResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeRecordSuccess(securityUtil.getAE(params)), true);
    }
}
