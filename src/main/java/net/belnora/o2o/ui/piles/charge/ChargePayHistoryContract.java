/*
 * Declares the contract for charge payment history. The Presenter, typed to this View and Model,
 * requests a ChargePayHistoryBean through an RxJava Observable, and the View shows it, a loading
 * state or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargePayHistoryBean;

import rx.Observable;

public class ChargePayHistoryContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * The map is a raw HashMap, so its key and value types are not checked at compile time.
         */
        public abstract void fetchPayHistory(HashMap params, boolean show);
    }

    public interface Model extends BaseModel {
        Observable<ChargePayHistoryBean> requestPayHistory(HashMap params);
    }

    public interface View {
        void showLoading();
        void showMessage(String message);
        void showPayHistory(ChargePayHistoryBean result);
    }
}
