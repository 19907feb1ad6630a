/*
 * Supplies the payment screen with balance, WeChat and Alipay payments and a confirmation call.
 * Each method turns the request map into JSON, creates the ApiService client from that JSON and
 * posts the JSON passed through SSUtil.getAE. The first three methods wrap the call with
 * RxHelper.applyServerResult; confirmPayment does not.
 */
package net.belnora.o2o.ui.propertypay.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.propertypay.contract.PayContract;

import rx.Observable;

public class PayDataSource implements PayContract.Model {
    @Override
    public Observable<PayBean> payWithBalance(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchPaymentOrder(util.getAE(json)));
    }

    @Override
    public Observable<WeiXinPayBean> getWeixinPay(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .postPaymentWeChatOrder(util.getAE(json)));
    }

    @Override
    public Observable<AlipayBean> getAlipayPay(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .postPaymentAliPayOrder(util.getAE(json)));
    }

    @Override
    public Observable<BaseNoItemResponse> confirmPayment(HashMap map) {
        SSUtil util = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // Since RxHelper.applyServerResult is not applied, the schedulers are set here. The
        // request subscribes and unsubscribes on the io scheduler, results arrive on the Android
        // main thread, and callers get the BaseNoItemResponse as received.
        return ApiClient.createApi(ApiService.class, json)
                .postCheckMonthChargeOrder(util.getAE(json)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).unsubscribeOn(rx.schedulers.Schedulers.io());
    }
}
