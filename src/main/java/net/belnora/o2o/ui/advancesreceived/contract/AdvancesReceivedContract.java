package net.belnora.o2o.ui.advancesreceived.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;

import rx.Observable;

/**
 * Groups the model, view and presenter contracts for the pay list.
 */
public class AdvancesReceivedContract {
    /*
    * 1.模型层

    * */
    public interface PayListModel extends BaseModel {
        /**
         * Takes a raw HashMap of request values and returns an Observable of the pay list bean.
         */
        Observable<AdvancesReceivedPayListBean> fetchPayList(HashMap param);
    }
    /**
     * 2.View接口
     */
    public interface PayListView {
        /**
         * Receives the loaded list. showError and hideLoading cover the other outcomes.
         */
        void showPayList(AdvancesReceivedPayListBean advancesReceivedPayListBean);
        /**
         * 加载失败
         */
        void showError(String msg);
        /**
         * 加载完毕
         */
        void hideLoading();
    }
    /**
     * 3.Presenter
     */
    public static abstract class PayListPresenter extends BasePresenter<PayListView,PayListModel> {
        public abstract void loadPayList(HashMap param, boolean showDialog);
    }
}
