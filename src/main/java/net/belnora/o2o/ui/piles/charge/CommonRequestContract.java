/*
 * Declares a minimal contract for sending one generic request. The Presenter's submitCommonRequest
 * hands the map to the Model method of the same name, and View2 receives the CommonResponse or an
 * error text.
 */
package net.belnora.o2o.ui.piles.charge;

import android.content.Context;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class CommonRequestContract {

    public interface View2 {

        void showCommonResponse(CommonResponse commonResponse);

        void showMessage(String errorMsg);

    }

    public interface Model extends BaseModel {

        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Unlike the Model method, the presenter also takes an Android Context, which the Model
         * signature does not carry.
         */
        public abstract void submitCommonRequest(Context context, HashMap requestDataMap);

    }

}
