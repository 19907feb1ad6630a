/*
 * Declares the address screen's contract. The abstract Presenter is typed to this View and Model,
 * the Model returns the fetch as an RxJava Observable of Address, and the View receives either the
 * Address or a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.ui.piles.bean.Address;

import rx.Observable;

public class AddressContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchAddress(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        /**
         * The raw HashMap parameter accepts the presenter's HashMap<String, String> without a
         * cast.
         */
        Observable<Address> requestAddress(HashMap params);
    }

    public interface View {
        void showMessage(String message);
        void showAddress(Address result);
    }
}
