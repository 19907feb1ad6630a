/*
 * Declares the contract for the pile-purchase record list. The Presenter, typed to View2 and this
 * Model, requests records that the Model returns as an Observable of a paged list bean, and View2
 * shows them.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;

import rx.Observable;

public class BuyPilesRecordContract {
    public abstract static class Presenter extends BasePresenter<View2, Model> {
        /**
         * The map is a raw HashMap, so its key and value types are not checked at compile time.
         */
        public abstract void fetchBuyPilesRecords(HashMap params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<BaseListPageBean<BuyPilesRecord>> requestBuyPilesRecords(HashMap params);
    }

    public interface View2 {
        void showLoading();
        void showMessage(String message);
        void showBuyPilesRecords(BaseListPageBean<BuyPilesRecord> result);
    }
}
