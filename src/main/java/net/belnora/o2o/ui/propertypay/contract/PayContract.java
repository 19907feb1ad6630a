/*
 * Declares the MVP contract for paying an order. Model returns Observables for paying with
 * balance, fetching Weixin and Alipay payment parameters, and confirming a payment. Presenter is a
 * BasePresenter bound to View2 and Model and declares four request methods that take a params map
 * and a usePull flag. View2 receives prepared payment beans, balance-payment success, errors and
 * the signal to hide loading.
 */
package net.belnora.o2o.ui.propertypay.contract;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.WeiXinPayBean;

import rx.Observable;

public class PayContract {
    public interface Model extends BaseModel {
        Observable<PayBean> payWithBalance(HashMap params);
        Observable<WeiXinPayBean> getWeixinPay(HashMap params);
        Observable<AlipayBean> getAlipayPay(HashMap params);
        /**
         * Unlike the other three Model calls, the confirmation returns a response with no item
         * bean.
         */
        Observable<BaseNoItemResponse> confirmPayment(HashMap params);
    }

    public interface View2 {
        void hideLoading();
        void onBalancePaySuccess(BaseNoItemResponse baseResponse);
        void onPayOrderError(String exemption);
        void onPayOrderReady(PayBean payBean);
        void onAlipayParamsReady(AlipayBean alipayBean);
        void onWeixinParamsReady(WeiXinPayBean weiXinPayBean);
        /**
         * Carries a numeric code with the message, unlike onPayOrderError, which takes only text.
         */
        void onApiError(int code, String msg);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void payWithBalance(HashMap<String, String> params, boolean usePull);
        public abstract void payWithWeixin(HashMap params, boolean usePull);
        public abstract void payWithAlipay(HashMap params, boolean usePull);
        public abstract void queryPayResult(HashMap params, boolean usePull);
    }
}
