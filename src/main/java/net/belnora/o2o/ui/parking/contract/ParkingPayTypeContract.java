/*
 * Contract for choosing a pay type. The model offers five Observable fetches: pay types, the
 * payment, WeiXin data, Alipay data and the pay result. The abstract presenter declares one
 * request per fetch, each taking a parameter map, and the view shows each result kind or reports
 * an error. Its members match ParkingPayContract's, minus the pay-detail and create-order members.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;

import rx.Observable;

/**
 * 支付类型选择
 */

public class ParkingPayTypeContract {
    public interface ParkingPayTypeView {

        void showAlipay(AlipayBean response);


        void showPayResult(BaseNoItemResponse item);


        void showPay(PayBean item);


        void showPayTypes(PayTypeBean item);


        void showWeiXinPay(WeiXinPayBean item);
        /**
         * This error callback carries an order id and a transaction number, separate from the
         * message-only showError.
         */
        void showPayError(int orderId, String transactionNO);
        void showError(String msg);
    }


    public interface ParkingPayTypeModel extends BaseModel {
        Observable<PayTypeBean> fetchPayTypes(HashMap map);

        Observable<PayBean> fetchPay(HashMap map);

        Observable<WeiXinPayBean> fetchWeiXinPay(HashMap map);

        Observable<AlipayBean> fetchAlipay(HashMap map);

        Observable<BaseNoItemResponse> fetchPayResult(HashMap map);
    }

    public static abstract class ParkingPayTypePresenter extends BasePresenter<ParkingPayTypeView, ParkingPayTypeModel> {
        public abstract void requestPayTypes(HashMap params, boolean isCancel);

        public abstract void requestPay(HashMap params, boolean isCancel);

        public abstract void requestWeiXinPay(HashMap params, boolean isCancel);

        public abstract void requestAlipay(HashMap params, boolean isCancel);

        public abstract void requestPayResult(HashMap params, boolean isCancel);
    }
}
