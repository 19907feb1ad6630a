/*
 * Backs a charge list screen with four separate requests to the model, each subscribed through
 * ApiSubscriber and added to mRxManage. Method names and model calls do not line up one to one:
 * loadChargeList queries the charge result, loadUserUsedCharge queries the charge list, and
 * getChargeList queries used-charge data. Each callback sends its message to its own view method.
 * Before changing a screen message, check which request it belongs to.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.ChargeListContract2;

public class ChargeListPresenter extends ChargeListContract2.Presenter {

    @Override
    public void loadChargeList(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeResult(map).subscribe(new ApiSubscriber<ChargeResultBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeResultBean balance) {
                mView.showChargeResult(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // API errors reach the view with their numeric code as well as the message text.
            @Override
            public void onApiError(int code, String message) {
                mView.onRequestError(code, message);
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

    @Override
    public void loadUserUsedCharge(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeList(map).subscribe(new ApiSubscriber<ChargeListBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeListBean chargeRecordListBean) {
                mView.showChargeList(chargeRecordListBean);
            }

            @Override
            public void showToast(String message) {
                // Messages from this request go to showSuccess rather than to showMessage or
                // showWarning.
                mView.showSuccess(message);
            }
        }));
    }


    @Override
    public void getChargeList(HashMap params) {
        // This method takes no dialog flag and passes false to ApiSubscriber. Messages go to
        // showFailure.
        mRxManage.add(mModel.queryUserUsedCharge(params).subscribe(new
                ApiSubscriber<UserUsedCharge>(mContext, false) {
                    @Override
                    protected void onSuccess(UserUsedCharge adminInfo) {
                        mView.showUserUsedCharge(adminInfo);
                    }

                    @Override
                    public void showToast(String message) {
                        mView.showFailure(message);
                    }
                }));
    }

}
