/*
 * Groups two requests that both return CommonResponse under one view, model and presenter:
 * loadFirst and loadSecond on the presenter mirror fetchFirst and fetchSecond on the model.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class MultiActionContract {

    /**
     * The view has three result callbacks plus showNone and showEmpty, which is more outcomes than
     * there are requests; the presenter implementation chooses which one to call.
     */
    public interface MultiActionView extends LoadingView {

        void showFirst(CommonResponse commonResponse);

        void showSecond(CommonResponse commonResponse);

        void showThird(CommonResponse commonResponse);

        void showNone();

        void showEmpty();

    }

    public interface MultiActionModel extends BaseModel {

        Observable<CommonResponse> fetchFirst(HashMap hashMap);

        Observable<CommonResponse> fetchSecond(HashMap hashMap);

    }

    public static abstract class MultiActionPresenter extends BasePresenter<MultiActionView, MultiActionModel> {

        public abstract void loadFirst(HashMap hashMap);

        public abstract void loadSecond(HashMap hashMap);

    }

}
