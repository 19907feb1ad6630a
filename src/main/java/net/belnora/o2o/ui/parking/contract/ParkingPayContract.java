/*
 * Contract for parking payment, covering order detail, pay types, and the WeiXin and Alipay paths.
 * Each of the six model fetches returns an rx Observable built from a parameter map. The view has
 * a show method for each result kind plus two error callbacks. The abstract presenter is typed to
 * this view and model and declares six requests. requestCreateOrder has no fetch of the same name,
 * and fetchPayDetail has no request of the same name.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ParkingPayDetail;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;

import rx.Observable;

/**
 * 停车支付
 */

public class ParkingPayContract {

    public interface ParkingPayView {

        void showAlipay(AlipayBean response);


        void showPayResult(BaseNoItemResponse item);


        void showPayDetail(ParkingPayDetail item);


        void showPay(PayBean item);


        void showPayTypes(PayTypeBean item);


        void showWeiXinPay(WeiXinPayBean item);
        /**
         * Unlike showError, this error callback carries an order id and a transaction number
         * instead of a message.
         */
        void showPayError(int orderId, String transactionNO);
        void showError(String msg);
    }


    public interface ParkingPayModel extends BaseModel {
        Observable<PayBean> fetchPay(HashMap map);

        Observable<ParkingPayDetail> fetchPayDetail(HashMap map);

        Observable<PayTypeBean> fetchPayTypes(HashMap map);

        Observable<WeiXinPayBean> fetchWeiXinPay(HashMap map);

        Observable<AlipayBean> fetchAlipay(HashMap map);

        Observable<BaseNoItemResponse> fetchPayResult(HashMap map);
    }

    public static abstract class ParkingPayPresenter extends BasePresenter<ParkingPayView, ParkingPayModel> {
        public abstract void requestPay(HashMap params, boolean isCancel);

        public abstract void requestCreateOrder(HashMap params, boolean isCancel);

        public abstract void requestPayTypes(HashMap params, boolean isCancel);

        public abstract void requestWeiXinPay(HashMap params, boolean isCancel);

        public abstract void requestAlipay(HashMap params, boolean isCancel);

        public abstract void requestPayResult(HashMap params, boolean isCancel);
    }
}
