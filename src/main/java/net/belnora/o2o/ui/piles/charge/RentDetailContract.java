/*
 * Declares the contract for rent detail. The Presenter requests a RentDetail through an RxJava
 * Observable, and the View shows either the result or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.ui.piles.bean.RentDetail;

import rx.Observable;

public class RentDetailContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes a plain String id, matching requestRentDetail, rather than a parameter map.
         */
        public abstract void fetchRentDetail(String id, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<RentDetail> requestRentDetail(String id);
    }

    public interface View {
        void showMessage(String message);
        void showRentDetail(RentDetail result);
    }
}
