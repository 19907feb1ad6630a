/*
 * Serves the pay-type screen. It loads the pay types, fetches the card income order, creates
 * WeChat or Alipay orders and checks the month charge. Four of the five methods follow one
 * pattern: params to JSON, ApiService built from that JSON, the getAE form of the JSON as the
 * argument, and RxHelper.applyServerResult around the result. fetchPayResult leaves RxHelper out
 * and sets its schedulers itself.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.parking.contract.ParkingPayTypeContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ParkingPayTypeRepository implements ParkingPayTypeContract.ParkingPayTypeModel {
    @Override
    public Observable<PayTypeBean> fetchPayTypes(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchPreReceiptRecharge(ss.getAE(json)));
    }

    @Override
    public Observable<PayBean> fetchPay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // Calls fetchSureIncomeStopCard, unlike ParkingPayRepository.fetchPay, which calls
        // fetchStopCardReceiveOrder.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchSureIncomeStopCard(ss.getAE(json)));
    }

    @Override
    public Observable<WeiXinPayBean> fetchWeiXinPay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).postPaymentWeChatOrder(ss.getAE(json)));
    }

    @Override
    public Observable<AlipayBean> fetchAlipay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).postPaymentAliPayOrder(ss.getAE(json)));
    }

    @Override
    public Observable<BaseNoItemResponse> fetchPayResult(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // Subscribes on the io scheduler, delivers results on the Android main thread and
        // unsubscribes on io. Because no RxHelper wrapper is applied, the BaseNoItemResponse
        // arrives exactly as the endpoint emits it, whereas ParkingPayRepository.fetchPayResult
        // uses RxHelper.applyResult with true.
        return ApiClient.createApi(ApiService.class, json).postCheckMonthChargeOrder(ss.getAE(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
    }
}
