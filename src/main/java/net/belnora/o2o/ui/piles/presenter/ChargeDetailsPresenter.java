/*
 * Runs two separate requests for the charge details screen: one reads the details and one submits
 * a generic request. Each request is wrapped in an ApiSubscriber whose subscription goes into
 * mRxManage. Messages from the details query go to showMessage, and messages from the submission
 * go to showWarning.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeDetails;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.ChargeDetailsContract;

public class ChargeDetailsPresenter extends ChargeDetailsContract.Presenter {

    @Override
    public void loadChargeDetails(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeDetails(map).subscribe(new ApiSubscriber<ChargeDetails>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeDetails balance) {
                mView.showChargeDetails(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // A network error calls just hideLoading, so the view leaves its loading state without
            // getting a message from this callback.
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
