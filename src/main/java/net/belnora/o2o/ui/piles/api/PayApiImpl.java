/*
 * Implements the wallet model: WeChat and Alipay top-up payments, the wallet balance, and the
 * wallet charge options. Every method serialises the caller's map to JSON once, uses that string
 * both for createApi and, through SSUtil.getAE, as the endpoint argument, then wraps the reply
 * with RxHelper.applyServerResult. Nothing is stored between calls.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.charge.WalletContract;

import rx.Observable;

public class PayApiImpl implements WalletContract.Model {
    /**
     * Posts a wallet top-up paid by WeChat. It uses the same endpoint as RechargeApiImpl's WeChat
     * call, so both change together if the endpoint does.
     */
    @Override
    public Observable<WeiXinPayBean> requestWeiXinPay(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postWalletChargeWeChatPay(securityUtil.getAE(params)));
    }

    /**
     * Alipay counterpart of the WeChat top-up, built from the same kind of map and returning an
     * AlipayBean.
     */
    @Override
    public Observable<AlipayBean> requestAlipay(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .postWalletChargeAliPay(securityUtil.getAE(params)));
    }

    @Override
    public Observable<WalletBalanceBean> requestWalletBalance(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchWalletBalance(securityUtil.getAE(params)));
    }

    /**
     * Fetches the selectable wallet charge options; the result type is WalletCharge.
     */
    @Override
    public Observable<WalletCharge> requestWalletCharge(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchWalletChargeOptions(securityUtil.getAE(params)));
    }
}
