/*
 * Declares the contract for the current user type. The Presenter, typed to this View and Model,
 * requests a CurrentUserType through an RxJava Observable, and the View shows either the result or
 * a message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CurrentUserType;

import rx.Observable;

public class CurrentUserTypeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchCurrentUserType(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        /**
         * The raw HashMap parameter accepts the presenter's HashMap<String, String> without a
         * cast.
         */
        Observable<CurrentUserType> requestCurrentUserType(HashMap params);
    }

    public interface View {
        void showMessage(String message);
        void showCurrentUserType(CurrentUserType result);
    }
}
