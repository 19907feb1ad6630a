/*
 * Submits a new family member through the model and reports the outcome to the view. The
 * subscription is registered with mRxManage, and isShow is passed to ApiSubscriber along with
 * mContext.
 */
package net.belnora.o2o.ui.familymember.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.familymember.contract.AddFamilyMemberContract;

public class AddMemberPresenterImpl extends AddFamilyMemberContract.AddFamilyMemberPresenter {

    @Override
    public void addMember(HashMap<String, String> updateParams, boolean isShow) {
        mRxManage.add(mModel.addMember(updateParams).
                subscribe(new ApiSubscriber<CommonResponse>(mContext, isShow) {
                    @Override
                    protected void onSuccess(CommonResponse res) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message as a short toast, and the view is not notified.
                        if (res.getCode() == 200) {
                            mView.onAddSuccess(res);
                        } else ToastUitl.showShort(res.getMsg());
                    }

                    @Override
                    public void showToast(String message) {
                        // Messages routed through showToast go to the view's showError instead of
                        // appearing as a toast.
                        mView.showError(message);
                    }
                }));
    }
}
