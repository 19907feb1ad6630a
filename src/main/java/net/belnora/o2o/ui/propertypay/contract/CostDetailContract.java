/*
 * Declares the MVP contract for cost details. Model returns an Observable for each of three server
 * calls: details by id, details by order, and creating a pay order. Presenter is a BasePresenter
 * bound to View2 and Model and declares a matching request method for each call. View2 receives
 * loaded details, failure messages, the load-finished signal and the created pay order.
 */
package net.belnora.o2o.ui.propertypay.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.PayBean;

import rx.Observable;

public class CostDetailContract {
    public interface Model extends BaseModel {
        Observable<CostDetailBean> getCostDetail(HashMap map);
        Observable<PayBean> createPayOrder(HashMap map);
        Observable<CostDetailBean> getCostDetailByOrder(HashMap map);
    }

    public interface View2 {
        void showCostDetail(CostDetailBean costDetailBean);
        void onRequestFailed(String exemption);
        void onLoadFinished();
        void onPayOrderCreated(PayBean payBean);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        /**
         * The activity passes usePull as true from its reload listener and false from its other
         * loads.
         */
        public abstract void requestCostDetail(HashMap<String, String> map, boolean usePull);
        public abstract void createPayOrder(HashMap<String, String> map, boolean usePull);
        public abstract void requestCostDetailByOrder(HashMap<String, String> map, boolean usePull);
    }
}
