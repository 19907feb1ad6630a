/*
 * Sends a generic request through the model and passes the CommonResponse to the view, with the
 * subscription added to mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import android.content.Context;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.CommonRequestContract;

public class SubmitPresenter extends CommonRequestContract.Presenter {

    @Override
    public void submitCommonRequest(Context context, HashMap params) {

        // Uses the context argument rather than the inherited mContext, and always passes true as
        // the dialog flag. super.onSuccess runs before the view is updated.
        mRxManage.add(mModel.submitCommonRequest(params).subscribe(new ApiSubscriber<CommonResponse>(context, true) {
            @Override
            public void showToast(String message) {
                mView.showMessage(message);

            }

            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                super.onSuccess(commonResponse);
                mView.showCommonResponse(commonResponse);
            }
        }));

    }
}
