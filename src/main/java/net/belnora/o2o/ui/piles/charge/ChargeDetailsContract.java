/*
 * Declares the contract for a charge details screen, where two independent requests share one
 * view. A details query sends its result to showChargeDetails, and a generic submission sends its
 * CommonResponse to showCommonResponse. Presenter ties View2 and Model together through
 * BasePresenter's type parameters.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeDetails;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class ChargeDetailsContract {

    public interface View2 {

        void showChargeDetails(ChargeDetails chargeDetails);

        void showMessage(String errorMsg);

        /**
         * hideLoading is declared apart from the result callbacks, so a presenter can end a
         * loading state on paths that deliver no data.
         */
        void hideLoading();

        void showCommonResponse(CommonResponse commonResponse);

        void showWarning(String msg);
    }

    public interface Model extends BaseModel {

        Observable<ChargeDetails> queryChargeDetails(HashMap requestDataMap);

        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadChargeDetails(HashMap requestDataMap, boolean isShowLoading);

        /**
         * Pairs with Model.submitCommonRequest, the only Model method here returning
         * CommonResponse.
         */
        public abstract void loadCommonResult(HashMap requestDataMap, boolean isShowLoading);
    }

}
