/*
 * Drives the parking card payment flow: fetching the order, the payment detail and the available
 * pay types, creating WeChat or Alipay orders, and checking the month charge result. Every method
 * turns its params map into JSON, creates ApiService from that JSON and sends the getAE form of
 * it. Only fetchPayResult uses a different wrapper, and only fetchPayDetail logs. No fields are
 * shared, so the class itself imposes no call order.
 */
package net.belnora.o2o.ui.parking.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ParkingPayDetail;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.parking.contract.ParkingPayContract;

import rx.Observable;

public class ParkingPayRepository implements ParkingPayContract.ParkingPayModel {
    @Override
    public Observable<PayBean> fetchPay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // The order comes from fetchStopCardReceiveOrder, whereas
        // ParkingPayTypeRepository.fetchPay calls fetchSureIncomeStopCard.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class,json).fetchStopCardReceiveOrder(ss.getAE(json)));
    }

    @Override
    public Observable<ParkingPayDetail> fetchPayDetail(HashMap map) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // Logs the serialized request JSON before getAE is applied to it.
        LogUtils.loge("====initViewAndEvent===getParkingPayDetail========"+json);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchStopCardReceiveInfo(ss.getAE(json)));
    }

    @Override
    public Observable<PayTypeBean> fetchPayTypes(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // Uses the same fetchPreReceiptRecharge endpoint as
        // ParkingPayTypeRepository.fetchPayTypes.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchPreReceiptRecharge(ss.getAE(json)));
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
        // The month charge check goes through RxHelper.applyResult with true, not
        // applyServerResult, and the caller gets the whole BaseNoItemResponse.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json).postCheckMonthChargeOrder(ss.getAE(json)),true);
    }
}
