/*
 * Declares the contract for charge payment details. The Presenter, typed to this View and Model,
 * requests a ChargePayDetailsBean through an Observable, and the View shows it, a loading state, a
 * network error or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargePayDetailsBean;

import rx.Observable;

public class ChargePayDetailsContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchPayDetails(HashMap params, boolean show);
    }

    public interface Model extends BaseModel {
        Observable<ChargePayDetailsBean> requestPayDetails(HashMap params);
    }

    public interface View {
        void showLoading();
        /**
         * A network failure has its own no-argument callback, apart from showMessage.
         */
        void showNetworkError();
        void showMessage(String message);
        void showPayDetails(ChargePayDetailsBean result);
    }
}
