/*
 * Declares the contract for a charge list screen. Its Model exposes four RxJava queries: the list,
 * a charge result, a generic submission and the user's used-charge data, each with a matching
 * View2 callback. The Presenter declares loaders for the list, the generic request and the
 * used-charge data. getChargeList is a second entry point for the list that takes no flag. The
 * Presenter declares no method named for queryChargeResult.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;

import rx.Observable;

public class ChargeListContract2 {

    public interface View2 {
        void showChargeList(ChargeListBean chargeListBean);

        void showChargeResult(ChargeResultBean chargeResultBean);

        void showCommonResponse(CommonResponse commonResponse);

        void showMessage(String errorMsg);

        /**
         * Unlike showMessage, this carries a numeric code with the text, so the view can branch on
         * the kind of error.
         */
        void onRequestError(int errorCode, String errorMsg);

        /**
         * showSuccess, showWarning and showFailure split plain messages by severity, leaving the
         * presenter to choose which one to call.
         */
        void showSuccess(String msg);

        void showWarning(String msg);

        void showFailure(String msg);

        void showUserUsedCharge(UserUsedCharge userUsedCharge);
    }

    public interface Model extends BaseModel {
        Observable<ChargeListBean> queryChargeList(HashMap requestDataMap);

        Observable<ChargeResultBean> queryChargeResult(HashMap requestDataMap);

        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);

        Observable<UserUsedCharge> queryUserUsedCharge(HashMap requestDataMap);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadChargeList(HashMap requestDataMap, boolean isShowLoading);

        /**
         * Takes the same map as loadChargeList but no boolean flag, so callers of this entry point
         * cannot set that flag per call.
         */
        public abstract void getChargeList(HashMap requestDataMap);

        public abstract void loadCommonResult(HashMap requestDataMap, boolean isShowLoading);

        public abstract void loadUserUsedCharge(HashMap requestDataMap, boolean isShowLoading);

    }

}
