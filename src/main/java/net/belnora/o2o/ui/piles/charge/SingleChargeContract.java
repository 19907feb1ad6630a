/*
 * Declares the contract for a single charge. The Presenter starts a charge and checks the
 * community open state, each through its own Model Observable. The View has separate success and
 * error callbacks for each request, plus an empty state.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.SingleChargeSuccessBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;

import rx.Observable;

public class SingleChargeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * Neither Presenter method takes a showLoading flag, and both take raw HashMaps.
         */
        public abstract void fetchSingleCharge(HashMap params);
        public abstract void fetchCommunityOpenState(HashMap params);
    }

    public interface Model extends BaseModel {
        Observable<SingleChargeSuccessBean> requestSingleCharge(HashMap params);
        Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params);
    }
    public interface View {
        void showEmpty();
        void showSingleChargeError(String message);
        void showSingleChargeSuccess(SingleChargeSuccessBean result);
        void showCommunityOpenState(CommunityAndUserIsOpen result);
        /**
         * Errors from the open-state check arrive here, separate from showSingleChargeError, so
         * the View can tell the two requests' failures apart.
         */
        void showCommunityOpenStateError(String message);
    }
}
