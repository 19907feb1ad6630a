/*
 * Defines the view, model and presenter roles for one request screen: the presenter's
 * requestCommon takes a parameter map, the model turns that map into an Observable of
 * CommonResponse, and the view shows the response or an empty state.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class CommonContract {

    public interface CommonView extends LoadingView {

        void showCommon(CommonResponse commonResponse);

        void showEmpty();

    }

    public interface CommonModel extends BaseModel {

        Observable<CommonResponse> fetchCommon(HashMap hashMap);

    }

    public static abstract class CommonPresenter extends BasePresenter<CommonView, CommonModel> {

        public abstract void requestCommon(HashMap hashMap);

    }

}
