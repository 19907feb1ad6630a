/*
 * Declares the contract for wallet charging. The Presenter, typed to this View and Model, fetches
 * a CommonResponse and a ChargeResultBean, each through its own Model Observable, and the View
 * shows each or reports a message or toast.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class WalletChargeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchCommonResponse(HashMap params, boolean showLoading);
        /**
         * Both fetch methods take raw HashMaps and a showLoading flag.
         */
        public abstract void fetchChargeResult(HashMap params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<CommonResponse> requestCommonResponse(HashMap params);
        Observable<ChargeResultBean> requestChargeResult(HashMap params);
    }


    public interface View {
        void showMessage(String message);
        void showCommonResponse(CommonResponse result);
        void showChargeResult(ChargeResultBean result);
        void showToast(String message);
    }
}
