/*
 * Declares the contract for goods detail. The Presenter, typed to this View and Model, requests a
 * GoodsDetail through an RxJava Observable, and the View shows either the result or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.ui.piles.bean.GoodsDetail;

import rx.Observable;

public class GoodsDetailContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes a plain String id, and the Model request takes the same id rather than a parameter
         * map.
         */
        public abstract void fetchGoodsDetail(String id, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<GoodsDetail> requestGoodsDetail(String id);
    }

    public interface View {
        void showMessage(String message);
        void showGoodsDetail(GoodsDetail result);
    }
}
