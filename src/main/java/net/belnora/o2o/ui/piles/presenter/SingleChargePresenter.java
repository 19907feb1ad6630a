/*
 * Starts a single charge and checks the community open state, each as its own ApiSubscriber added
 * to mRxManage. The charge request fixes the second argument at true and the state check fixes it
 * at false. Each request has its own success and error methods on the view.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.SingleChargeSuccessBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.SingleChargeContract;

public class SingleChargePresenter extends SingleChargeContract.Presenter {
    @Override
    public void fetchSingleCharge(HashMap params) {
        mRxManage.add(mModel.requestSingleCharge(params).subscribe(new ApiSubscriber<SingleChargeSuccessBean>(mContext, true) {
            @Override
            protected void onSuccess(SingleChargeSuccessBean singleChargeSuccessBean) {
                mView.showSingleChargeSuccess(singleChargeSuccessBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showSingleChargeError(msg);
            }

            // A network failure during the charge request shows the view's empty state. super is
            // not called, so the default handling is skipped.
            @Override
            public void onNetworkError() {
                mView.showEmpty();
            }
        }));
    }

    @Override
    public void fetchCommunityOpenState(HashMap params) {
        mRxManage.add(mModel.requestCommunityOpenState(params).subscribe(new ApiSubscriber<CommunityAndUserIsOpen>(mContext,false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen communityAndUserIsOpen) {
                mView.showCommunityOpenState(communityAndUserIsOpen);
            }

            @Override
            public void showToast(String msg) {
                mView.showCommunityOpenStateError(msg);
            }
        }));
    }
}
