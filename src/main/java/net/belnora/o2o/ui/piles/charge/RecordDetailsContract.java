/*
 * Declares the contract for record details. The Presenter, typed to this View and Model, fetches
 * or reloads a RecordDetailsBean through a Model Observable. The Model also exposes the community
 * open state, and the View has a callback for each plus loading, message and toast.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.RecordDetailsBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;

import rx.Observable;

public class RecordDetailsContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchRecordDetails(HashMap<String, String> params, boolean showLoading);
        /**
         * This reload variant takes a raw HashMap and no showLoading flag, unlike
         * fetchRecordDetails.
         */
        public abstract void reloadRecordDetails(HashMap params);
    }

    public interface Model extends BaseModel {
        Observable<RecordDetailsBean> requestRecordDetails(HashMap params);
        Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params);
    }

    public interface View {
        void showLoading();
        void showMessage(String message);
        void showRecordDetails(RecordDetailsBean result);
        void showCommunityOpenState(CommunityAndUserIsOpen result);
        void showToast(String message);
    }
}
