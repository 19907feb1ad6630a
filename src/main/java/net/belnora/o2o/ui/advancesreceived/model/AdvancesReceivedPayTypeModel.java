/*
 * Issues the four network calls behind the advance-payment recharge screen: loading pay types,
 * requesting WeChat and Alipay recharge data, and submitting a payment check. Each method
 * serializes the request map to JSON, builds the ApiService client from that JSON and passes the
 * getAE form of it as the endpoint argument. The first three wrap the result in
 * RxHelper.applyServerResult, while postSubmitPay sets its own schedulers and returns the raw
 * response, leaving its code check to the presenter.
 */
package net.belnora.o2o.ui.advancesreceived.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.advancesreceived.contract.PayChannelContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Package:net.belnora.o2o.ui.advancesreceived.model
 */

public class AdvancesReceivedPayTypeModel implements PayChannelContract.PayChannelModel {


    @Override
    public Observable<PayTypeBean> fetchPayTypes(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, GsonUtils.getInstance().GsonFromHashMap(map))
                .fetchPreReceiptRecharge(ssUtil.getAE(GsonUtils.getInstance().GsonFromHashMap(map))));
    }

    @Override
    public Observable<WeiXinPayBean> fetchWeiXinPay(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, GsonUtils.getInstance().GsonFromHashMap(map))
                .postPreReceiptWeChatRecharge(ssUtil.getAE(GsonUtils.getInstance().GsonFromHashMap(map))));
    }

    @Override
    public Observable<AlipayBean> fetchAlipay(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, GsonUtils.getInstance().GsonFromHashMap(map))
                .postPreReceiptAliPayRecharge(ssUtil.getAE(GsonUtils.getInstance().GsonFromHashMap(map))));
    }

    @Override
    public Observable<BaseNoItemResponse> postSubmitPay(HashMap map) {

        SSUtil ssUtil = new SSUtil();
        // Without applyServerResult, this stream runs the request on the io scheduler, delivers to
        // the Android main thread and unsubscribes on io. Whatever code the response body carries
        // reaches the subscriber's onNext unchanged.
        return ApiClient.createApi(ApiService.class, GsonUtils.getInstance().GsonFromHashMap(map))
                .postCheckMonthChargeOrder(ssUtil.getAE(GsonUtils.getInstance().GsonFromHashMap(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }
}
