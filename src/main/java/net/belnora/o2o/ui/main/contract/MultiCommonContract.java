/*
 * Gathers four requests that all yield CommonResponse behind one view, model and presenter. Each
 * of loadFirst to loadFourth on the presenter has a matching fetch method on the model, and each
 * takes a parameter map.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class MultiCommonContract {

    public interface MultiCommonView extends LoadingView {

        /**
         * All four requests share this single result callback, so the call alone does not tell the
         * view which request produced the response.
         */
        void showResult(CommonResponse commonResponse);

        void showEmpty();

    }

    public interface MultiCommonModel extends BaseModel {

        Observable<CommonResponse> fetchFirst(HashMap hashMap);

        Observable<CommonResponse> fetchSecond(HashMap hashMap);

        Observable<CommonResponse> fetchThird(HashMap hashMap);

        Observable<CommonResponse> fetchFourth(HashMap hashMap);

    }

    public static abstract class MultiCommonPresenter extends BasePresenter<MultiCommonView, MultiCommonModel> {

        public abstract void loadFirst(HashMap hashMap);

        public abstract void loadSecond(HashMap hashMap);

        public abstract void loadThird(HashMap hashMap);

        public abstract void loadFourth(HashMap hashMap);

    }

}
