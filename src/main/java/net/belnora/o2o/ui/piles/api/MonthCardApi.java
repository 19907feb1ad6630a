/*
 * Drives month-card renewal for the MonthCardWalletContract model through five stateless requests:
 * renewal options, a WeChat payment order, an Alipay payment order, a renewal paid from the
 * wallet, and the CommunityAndUserIsOpen state. Every method repeats one pattern. It serializes
 * the map to JSON, passes the string to ApiClient.createApi, sends its SSUtil.getAE value to the
 * endpoint, and types the result with RxHelper.applyServerResult. The calls are independent of one
 * another, so any order among them is up to the caller.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.MonthCardWalletContract;

import rx.Observable;

public class MonthCardApi implements MonthCardWalletContract.Model {

    public MonthCardApi() {

    }


    @Override
    public Observable<MonthCardListBean> requestMonthCardList(HashMap params) {
        final SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchMonthCardOptions(sSUtil.getAE(data)));
    }

    /**
     * The WeChat and Alipay renewals differ only in endpoint and result bean:
     * postRenewMonthCardWeChatPay returns WeiXinPayBean, and postRenewMonthCardAliPay returns
     * AlipayBean.
     */
    @Override
    public Observable<WeiXinPayBean> requestWeiXinPay(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postRenewMonthCardWeChatPay(sSUtil.getAE(data)));
    }

    @Override
    public Observable<AlipayBean> requestAlipay(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postRenewMonthCardAliPay(sSUtil.getAE(data)));
    }

    /**
     * Uses postMonthCardWalletRenew and returns a MonthCardWalletCharge rather than either payment
     * bean.
     */
    @Override
    public Observable<MonthCardWalletCharge> requestMonthCardWalletCharge(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).postMonthCardWalletRenew(sSUtil.getAE(data)));
    }

    /**
     * Makes the same fetchCommunityAndUserIsOpen request as WalletApi.queryCommunityStatus.
     */
    @Override
    public Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params) {
        SSUtil sSUtil = new SSUtil();

        String data = GsonUtils.getInstance().GsonFromHashMap(params);

        return RxHelper.applyServerResult(
                ApiClient.createApi(ApiService.class, data).fetchCommunityAndUserIsOpen(sSUtil.getAE(data)));
    }
}
