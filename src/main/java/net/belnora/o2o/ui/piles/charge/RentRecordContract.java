/*
 * Declares the contract for the rent record list. The Presenter, typed to View2 and this Model,
 * requests a paged list bean of RentRecord through an Observable, and View2 shows it, a loading
 * state or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.o2o.ui.piles.bean.RentRecord;

import rx.Observable;

public class RentRecordContract {
    public abstract static class Presenter extends BasePresenter<View2, Model> {
        /**
         * The map is a raw HashMap, so its key and value types are not checked at compile time.
         */
        public abstract void fetchRentRecords(HashMap params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<BaseListPageBean<RentRecord>> requestRentRecords(HashMap params);
    }

    public interface View2 {
        void showLoading();
        void showMessage(String message);
        void showRentRecords(BaseListPageBean<RentRecord> result);
    }
}
