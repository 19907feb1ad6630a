/*
 * Sends a size change request to the model and passes each successful response to the view's
 * showCommon without checking its code. Both paths write a log line, and a failure also shows a
 * toast.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonStringContract;

public class SizeChangePresenter extends CommonStringContract.CommonStringPresenter {
    @Override
    public void requestCommon(HashMap<String, String> map) {
        // The map is typed String to String here, unlike the raw HashMap used by the other
        // presenters.
        mRxManage.add(mModel.fetchCommon(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse response) {
                LogUtils.loge("changesizesuccess");
                mView.showCommon(response);
            }

            // On failure the view gets no callback; only the log line and the toast appear.
            @Override
            public void showToast(String message) {
                LogUtils.loge("changesizeerror");
                ToastUitl.showShort(message);
            }
        }));
    }
}
