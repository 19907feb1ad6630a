/*
 * Declares the contract for the card charge list. The Presenter, typed to View2 and this Model,
 * requests a paged list of CardChargeBean through an Observable and hands it to View2.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.o2o.bean.CardChargeBean;

import rx.Observable;

public class CardChargeContract {
    public abstract static class Presenter extends BasePresenter<View2, Model> {
        public abstract void fetchCardCharges(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<BaseListPageBean<CardChargeBean>> requestCardCharges(HashMap params);
    }

    public interface View2 {
        void showMessage(String message);
        void showCardCharges(BaseListPageBean<CardChargeBean> result);
        /**
         * This is a no-argument callback, so the empty state carries no data or message.
         */
        void showEmpty();
    }
}
