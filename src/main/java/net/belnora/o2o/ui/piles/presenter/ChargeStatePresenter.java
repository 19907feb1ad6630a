/*
 * Serves a screen that checks a one-off charge state and can also submit a generic request. Both
 * methods subscribe to a model call through ApiSubscriber and add the subscription to mRxManage.
 * The state query sends its messages to showMessage and hides loading on a network error, while
 * the submission sends its messages to showWarning.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeStateOnceBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.ChargeStateOnceContract;

public class ChargeStatePresenter extends ChargeStateOnceContract.Presenter {

    @Override
    public void loadChargeStateOnce(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeStateOnce(map).subscribe(new ApiSubscriber<ChargeStateOnceBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeStateOnceBean balance) {
                mView.showChargeStateOnce(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // A network error calls just hideLoading, with no message passed to the view from this
            // callback.
            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }

        }));
    }

    @Override
    public void loadCommonResult(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.submitCommonRequest(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(CommonResponse balance) {
                mView.showCommonResponse(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showWarning(message);
            }

        }));
    }



}
