/*
 * Pairs a view, model and presenter around a single CommonResponse request keyed by a parameter
 * map. The view does not extend LoadingView, so it gets failures only through its own showError
 * with a message string.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class CommonFlagContract {

    public interface CommonFlagView {

        void showCommonFlag(CommonResponse commonResponse);

        void showError(String errorMsg);

    }

    public interface CommonFlagModel extends BaseModel {

        Observable<CommonResponse> fetchCommonFlag(HashMap hashMap);

    }

    public static abstract class CommonFlagPresenter extends BasePresenter<CommonFlagView, CommonFlagModel> {

        public abstract void loadCommonFlag(HashMap hashMap, boolean posterized);

    }

}
