/*
 * Declares the contract for charge recharge data. The Presenter, typed to this View and Model,
 * requests a ChargeRechargeBean through an RxJava Observable, and the View shows either the bean
 * or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeRechargeBean;

import rx.Observable;

public class ChargeRechargeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchChargeRecharge(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        /**
         * The raw HashMap parameter accepts the presenter's HashMap<String, String> without a
         * cast.
         */
        Observable<ChargeRechargeBean> requestChargeRecharge(HashMap params);
    }

    public interface View {
        void showMessage(String message);
        void showChargeRecharge(ChargeRechargeBean result);
    }
}
