/*
 * Declares the contract for the charge list screen. The Presenter, typed to View2 and this Model,
 * fetches both the list and a single charge result, each through its own Model Observable, and
 * View2 shows each or reports a message or toast.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;

import rx.Observable;

public class ChargeListContract {
    public abstract static class Presenter extends BasePresenter<View2, Model> {
        public abstract void fetchChargeList(HashMap params, boolean showLoading);
        /**
         * The two fetches return different bean types, ChargeListBean and ChargeResultBean, and
         * View2 has a separate callback for each.
         */
        public abstract void fetchChargeResult(HashMap params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<ChargeListBean> requestChargeList(HashMap params);
        Observable<ChargeResultBean> requestChargeResult(HashMap params);
    }

    public interface View2 {
        void showMessage(String message);
        void showChargeList(ChargeListBean result);
        void showChargeResult(ChargeResultBean result);
        void showToast(String message);
    }
}
