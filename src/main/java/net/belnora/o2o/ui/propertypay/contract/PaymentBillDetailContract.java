/*
 * Declares the MVP contract for one payment bill's detail. The Model has a single Observable
 * fetch. The Presenter has one matching request method with a usePull flag. View2 receives the
 * bill detail, an error message or a hide-loading call.
 */
package net.belnora.o2o.ui.propertypay.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.PaymentBillDetailBean;

import rx.Observable;

public class PaymentBillDetailContract {
    public interface Model extends BaseModel {
        Observable<PaymentBillDetailBean> getBillDetail(HashMap params);
    }

    public interface View2 {
        void showBillDetail(PaymentBillDetailBean paymentBillDetailBean);
        void onError3(String exemption);
        void hideLoading();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void requestBillDetail(HashMap<String, String> params, boolean usePull);
    }
}
