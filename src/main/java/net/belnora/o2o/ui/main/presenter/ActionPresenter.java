/*
 * Sends one common request through the model and passes a code-200 response to the view's
 * showCommon. Any other code only shows the server message as a toast, and a failed request toasts
 * the error and stops the view's loading state.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonContract;

public class ActionPresenter extends CommonContract.CommonPresenter {
    @Override
    public void requestCommon(HashMap map) {
        // The subscription is added to mRxManage so it is tracked together with the presenter's
        // other requests.
        mRxManage.add(mModel.fetchCommon(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                // Only code 200 reaches the view; a non-200 response leaves the view untouched
                // apart from the toast.
                if (commonResponse.getCode() == 200) {
                    mView.showCommon(commonResponse);
                } else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }
}
