/*
 * Declares the roles for one CommonResponse request: the presenter's requestCommon takes a map,
 * and the model's fetchCommon returns an Observable for the view's showCommon.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class CommonStringContract {

    public interface CommonStringView extends LoadingView {
        void showCommon(CommonResponse commonResponse);

    }

    public interface CommonStringModel extends BaseModel {
        Observable<CommonResponse> fetchCommon(HashMap hashMap);
    }

    public static abstract class CommonStringPresenter extends BasePresenter<CommonStringView, CommonStringModel> {
        /**
         * Typed as a String-to-String map while the model accepts a raw HashMap, so an
         * implementation can pass its argument straight on to fetchCommon.
         */
        public abstract void requestCommon(HashMap<String, String> hashMap);
    }
}
