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
import rx.g_2;
import rx.schedulers.Schedulers;

public class ParkingPayTypeRepository implements ParkingPayTypeContract.ParkingPayTypeModel {
    /**
     * fetchPayTypes, fetchWeiXinPay and fetchAlipay share endpoints with ParkingPayRepository. The
     * JSON passed to createApi must be the one given to getAE.
     */
    @Override
    public g_2<PayTypeBean> fetchPayTypes(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchPreReceiptRecharge(ss.getAE(json)));
    }

    /**
     * Calls fetchSureIncomeStopCard, unlike ParkingPayRepository.fetchPay, which calls
     * fetchStopCardReceiveOrder.
     */
    @Override
    public g_2<PayBean> fetchPay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).fetchSureIncomeStopCard(ss.getAE(json)));
    }

    @Override
    public g_2<WeiXinPayBean> fetchWeiXinPay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).postPaymentWeChatOrder(ss.getAE(json)));
    }

    @Override
    public g_2<AlipayBean> fetchAlipay(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json).postPaymentAliPayOrder(ss.getAE(json)));
    }

    /**
     * This is the only method in these repositories not wrapped by RxHelper. It applies the
     * scheduler calls itself, so changes to RxHelper do not reach it.
     */
    @Override
    public g_2<BaseNoItemResponse> fetchPayResult(HashMap params) {
        SSUtil ss = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return ApiClient.createApi(ApiService.class, json).postCheckMonthChargeOrder(ss.getAE(json)).d(Schedulers.e()).a(AndroidSchedulers.mainThread()).g(Schedulers.e());
    }
}
