/*
 * Declares the model, view and presenter roles for a suggestion list that can be refreshed and
 * whose items can be submitted; the model returns both the list and the submit response as rx
 * Observables.
 */
package net.belnora.o2o.ui.suggest.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.SuggestListBean;

import rx.Observable;

public class SuggestListContract {
    public interface Model extends BaseModel {
        Observable<SuggestListBean> requestSuggestList(HashMap map);

        Observable<CommonResponse> requestSubmit(HashMap map);

    }

    public interface View2 extends LoadingView {
        void showSuggestList(SuggestListBean bean);

        void showError(String message);

        void showResult(CommonResponse bean, int position, String suggestStatus);

        void onLoadFinished();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadSuggestList(HashMap<String,String> map, boolean isRefresh);

        /**
         * position and suggestStatus match the extra parameters of showResult, so an
         * implementation can hand them back together with the response.
         */
        public abstract void submitWithResult(HashMap map, int position, String suggestStatus);
    }
}
