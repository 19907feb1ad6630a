/*
 * Implements ChargeListContract2.Model with four calls, each building its own SSUtil with no
 * shared fields. Every method serializes its map to one JSON string, hands that string to
 * ApiClient.createApi, and sends its SSUtil.getAE value to an ApiService endpoint. Three of the
 * calls pass through RxHelper.applyServerResult into typed beans. The success report instead uses
 * RxHelper.applyResult with true and returns a CommonResponse.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.ChargeListContract2;

/**
 * 充电结果页的模块
 *
 */

public class ChargeResultApi implements ChargeListContract2.Model {

    /**
     * Posts to postStartMonthCharge, the endpoint that ChargeApi.requestChargeResult also uses.
     */
    @Override
    public rx.Observable<ChargeResultBean> queryChargeResult(java.util.HashMap params) {

        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postStartMonthCharge(sSUtil.getAE(data)));

    }

    @Override
    public rx.Observable<CommonResponse> submitCommonRequest(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeRecordSuccess(sSUtil.getAE(data)), true);
    }

    /**
     * Reads through fetchChargeQrCode, as ChargeApi.requestChargeList does, and yields a
     * ChargeListBean.
     */
    @Override
    public rx.Observable<ChargeListBean> queryChargeList(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeQrCode(sSUtil.getAE(data)));
    }

    /**
     * Asks fetchUserIsUsedCharge for UserUsedCharge data. WalletApi.queryUserUsedCharge issues the
     * identical call.
     */
    @Override
    public rx.Observable<UserUsedCharge> queryUserUsedCharge(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchUserIsUsedCharge(sSUtil.getAE(data)));
    }
}
