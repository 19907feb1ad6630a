/*
 * Implements the charge model with eleven independent requests covering wallet balance, single
 * charge options and start, WeChat and Alipay top-up, month charge status, whether the user has
 * charged before, the charge rules, the community open state and two CommonResponse calls. Every
 * method serialises the caller's map to JSON once, gives that string to createApi and sends its
 * SSUtil.getAE result to the endpoint. Nine methods wrap the reply with
 * RxHelper.applyServerResult. The charge record success call and the finance web view call use
 * RxHelper.applyResult with true instead. No state is kept, so call order is up to the presenter.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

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
import net.belnora.o2o.ui.piles.charge.ChargeContract;

import rx.Observable;

public class RechargeApiImpl implements ChargeContract.Model {
    @Override
    public Observable<WalletBalanceBean> requestWalletBalance(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchWalletBalance(securityUtil.getAE(params)));
    }

    /**
     * Uses RxHelper.applyResult with true rather than applyServerResult, matching
     * ChargePayApiImpl's call to the same endpoint.
     */
    @Override
    public Observable<CommonResponse> requestCommonResponse(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeRecordSuccess(securityUtil.getAE(params)), true);
    }

    /**
     * Fetches the options for a single charge; the reply maps to ChargeRechageOptionBean.
     */
    @Override
    public Observable<ChargeRechageOptionBean> requestRechargeOptions(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeOnceOptions(securityUtil.getAE(params)));
    }

    /**
     * Starts a single charge through postNewChargeOnceStart. The status check below returns the
     * same ChargeResultBean type but posts to postCheckMonthCharge, so the two are separate
     * endpoints.
     */
    @Override
    public Observable<ChargeResultBean> requestChargeResult(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postNewChargeOnceStart(securityUtil.getAE(params)));
    }

    /**
     * Top-up payments here reuse the wallet charge endpoints that PayApiImpl calls,
     * postWalletChargeWeChatPay and postWalletChargeAliPay.
     */
    @Override
    public Observable<WeiXinPayBean> requestWeiXinPay(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postWalletChargeWeChatPay(securityUtil.getAE(params)));
    }

    @Override
    public Observable<AlipayBean> requestAlipay(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postWalletChargeAliPay(securityUtil.getAE(params)));
    }

    /**
     * Checks charge status by posting to postCheckMonthCharge and reads the reply as a
     * ChargeResultBean.
     */
    @Override
    public Observable<ChargeResultBean> requestChargeStatus(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postCheckMonthCharge(securityUtil.getAE(params)));
    }

    /**
     * Asks whether the user has used charging before. WalletApiImpl sends the same endpoint with
     * the same wrapping.
     */
    @Override
    public Observable<UserUsedCharge> requestUsedCharge(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchUserIsUsedCharge(securityUtil.getAE(params)));
    }

    /**
     * Fetches the finance web view data. Like the charge record success call, it is wrapped with
     * RxHelper.applyResult and true and typed as CommonResponse.
     */
    @Override
    public Observable<CommonResponse> requestCommonAction(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchFinanceWebView(securityUtil.getAE(params)), true);
    }

    @Override
    public Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchCommunityAndUserIsOpen(securityUtil.getAE(params)));
    }

    /**
     * Loads the charge rules via fetchChargeExplain and returns a ChargeRuleBean.
     */
    @Override
    public Observable<ChargeRuleBean> requestChargeRule(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchChargeExplain(securityUtil.getAE(params)));
    }
}
