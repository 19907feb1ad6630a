/*
 * Declares the model, view and presenter roles for loading a suggestion list with a refresh flag;
 * it uses the same list request as SuggestListContract but has no submit step, and the view gets
 * the list, an error, or onLoadFinished.
 */
package net.belnora.o2o.ui.suggest.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.SuggestListBean;

import rx.Observable;

public class SuggestRefreshContract {
    public interface Model extends BaseModel {
        Observable<SuggestListBean> requestSuggestList(HashMap map);


    }

    public interface View2 extends LoadingView {
        void showSuggestList(SuggestListBean bean);

        void showError(String message);


        void onLoadFinished();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadSuggestList(HashMap<String,String> map, boolean isRefresh);

    }
}
