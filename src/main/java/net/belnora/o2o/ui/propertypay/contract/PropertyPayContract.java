/*
 * Declares the MVP contract for property payment data. The Model has a single Observable fetch and
 * the Presenter has one request method with a usePull flag. View2 has four callbacks: show the
 * data, show an error message, hide loading, and show an empty state.
 */
package net.belnora.o2o.ui.propertypay.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.PropertyPayBean;

import rx.Observable;

public class PropertyPayContract {
    public interface Model extends BaseModel {
        Observable<PropertyPayBean> getPropertyPay(HashMap params);
    }

    public interface View2 {
        void showPropertyPay(PropertyPayBean propertyPayBean);
        void showError(String exemption);
        void hideLoading();
        void showEmpty();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void requestPropertyPay(HashMap params, boolean usePull);
    }
}
