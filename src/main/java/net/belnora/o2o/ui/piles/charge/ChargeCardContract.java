/*
 * Declares the contract for the charge card list. The Presenter, typed to this View and Model,
 * requests a ChargeCardListBean through an Observable, and the View shows the list, a loading
 * state or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeCardListBean;

import rx.Observable;

public class ChargeCardContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchChargeCardList(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<ChargeCardListBean> requestChargeCardList(HashMap params);
    }

    public interface View {
        void showLoading();
        void showMessage(String message);
        void showChargeCardList(ChargeCardListBean result);
    }
}
