/*
 * Loads the family list and deletes members, each by subscribing to the matching model call and
 * registering the subscription with mRxManage. A load goes to showFamilyMembers, a deletion
 * answered with code 200 goes to onDeleteSuccess, and messages from the subscriber go to
 * showError.
 */
package net.belnora.o2o.ui.familymember.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FamilyMemberBean;
import net.belnora.o2o.ui.familymember.contract.FamilyMemberContract;

public class FamilyListPresenterImpl extends FamilyMemberContract.FamilyMemberPresenter {
    @Override
    public void loadMembers(HashMap<String, String> updateParams, boolean isShow) {
        mRxManage.add(mModel.loadMembers(updateParams).
                subscribe(new ApiSubscriber<FamilyMemberBean>(mContext, isShow) {
                    @Override
                    protected void onSuccess(FamilyMemberBean res) {
                        mView.showFamilyMembers(res);

                    }

                    @Override
                    public void showToast(String message) {
                        mView.showError(message);
                    }

                    @Override
                    public void onNetworkError() {
                        // Keeps the subscriber's default network-error handling and then hides the
                        // delete layout.
                        super.onNetworkError();
                        mView.hideDeleteLayout();
                    }
                }));
    }

    @Override
    public void deleteMember(HashMap<String, String> paramsMap, boolean isShow) {
        mRxManage.add(mModel.deleteMember(paramsMap).
                subscribe(new ApiSubscriber<CommonResponse>(mContext, isShow) {
                    @Override
                    protected void onSuccess(CommonResponse res) {
                        // Any code other than 200 shows the server message as a toast, and
                        // onDeleteSuccess is not called.
                        if (res.getCode() == 200) {
                            mView.onDeleteSuccess(res);
                        } else ToastUitl.showShort(res.getMsg());
                    }

                    @Override
                    public void showToast(String message) {
                        mView.showError(message);
                    }
                }));
    }
}
