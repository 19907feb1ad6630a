/*
 * Requests the common flag from the model and hands every successful response to the view's
 * showCommonFlag, whatever its code. Failure messages go to showError.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonFlagContract;

public class CommonPresenter extends CommonFlagContract.CommonFlagPresenter {
    @Override
    public void loadCommonFlag(HashMap map, boolean isShow) {
        // isShow is passed straight to ApiSubscriber, so the caller decides how that flag is set
        // for each request.
        mRxManage.add(mModel.fetchCommonFlag(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, isShow) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                mView.showCommonFlag(commonResponse);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));

    }
}
