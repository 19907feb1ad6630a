/*
 * Backs the wallet recharge screen's RechargeContract model with eleven independent requests. They
 * cover balance, recharge options, starting a charge, WeChat and Alipay top-ups, charge status,
 * community state, the charging explanation, and used-charge data, plus two calls that return a
 * CommonResponse. Each method creates an SSUtil, serializes its map to one JSON string, passes
 * that string to ApiClient.createApi, and sends its getAE value to an ApiService endpoint. The
 * nine typed calls pass through RxHelper.applyServerResult, and the two CommonResponse calls use
 * RxHelper.applyResult with true. The class has no fields, so nothing is shared and call order is
 * left to the caller.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ChargeRechageOptionBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.RechargeContract;

/**
 * 钱包充值的api
 */

public class WalletApi implements RechargeContract.Model {
    /**
     * Reads the balance through fetchWalletBalance, typed as WalletBalanceBean.
     */
    @Override
    public rx.Observable<WalletBalanceBean> queryWalletBalance(java.util.HashMap params) {

        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchWalletBalance(sSUtil.getAE(data)));
    }

    /**
     * Makes the same fetchChargeRecordSuccess call as ChargeResultApi.submitCommonRequest.
     * applyResult with true keeps the response as a CommonResponse.
     */
    @Override
    public rx.Observable<CommonResponse> submitCommonRequest(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeRecordSuccess(sSUtil.getAE(data)), true);
    }

    /**
     * Loads the options from fetchChargeOnceOptions into a ChargeRechageOptionBean.
     */
    @Override
    public rx.Observable<ChargeRechageOptionBean> queryRechargeOptions(java.util.HashMap params) {

        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeOnceOptions(sSUtil.getAE(data)));
    }

    /**
     * This shares ChargeResultBean with queryChargeStatus, but it posts to postNewChargeOnceStart
     * while that one uses postCheckMonthCharge. Callers must therefore choose by endpoint, not by
     * return type.
     */
    @Override
    public rx.Observable<ChargeResultBean> queryChargeResult(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postNewChargeOnceStart(sSUtil.getAE(data)));
    }


    /**
     * Paired with requestAlipay: both serialize the caller's map as is and send it to
     * postWalletChargeWeChatPay and postWalletChargeAliPay respectively.
     */
    @Override
    public rx.Observable<WeiXinPayBean> requestWeiXinPay(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postWalletChargeWeChatPay(sSUtil.getAE(data)));
    }


    @Override
    public rx.Observable<AlipayBean> requestAlipay(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postWalletChargeAliPay(sSUtil.getAE(data)));
    }

    @Override
    public rx.Observable<ChargeResultBean> queryChargeStatus(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postCheckMonthCharge(sSUtil.getAE(data)));
    }

    /**
     * Issues the same fetchCommunityAndUserIsOpen request as
     * MonthCardApi.requestCommunityOpenState.
     */
    @Override
    public rx.Observable<CommunityAndUserIsOpen> queryCommunityStatus(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchCommunityAndUserIsOpen(sSUtil.getAE(data)));
    }

    /**
     * Calls fetchFinanceWebView, but like submitCommonRequest it goes through RxHelper.applyResult
     * with true. The caller therefore receives the whole CommonResponse instead of a typed
     * payload.
     */
    @Override
    public rx.Observable<CommonResponse> requestCommonAction(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyResult(
                ApiClient.createApi(ApiService.class, data).fetchFinanceWebView(sSUtil.getAE(data)), true);
    }

    /**
     * Makes the same fetchChargeExplain call as ChargeRuleApi.queryChargeRule.
     */
    @Override
    public rx.Observable<ChargeRuleBean> queryChargeRule(java.util.HashMap params) {

        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchChargeExplain(sSUtil.getAE(data)));
    }

    /**
     * Identical to ChargeResultApi.queryUserUsedCharge; both ask fetchUserIsUsedCharge.
     */
    @Override
    public rx.Observable<UserUsedCharge> queryUserUsedCharge(java.util.HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchUserIsUsedCharge(sSUtil.getAE(data)));
    }
}
