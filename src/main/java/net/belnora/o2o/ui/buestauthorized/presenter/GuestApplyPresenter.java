/*
 * Loads one guest application item for the detail view. The model observable is subscribed through
 * an ApiSubscriber and tracked in mRxManage; success goes to showGuestDetail and server messages
 * go to showMessage.
 */
package net.belnora.o2o.ui.buestauthorized.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.ui.buestauthorized.contract.GuestApplyContract;

public class GuestApplyPresenter extends GuestApplyContract.GuestApplyBasePresenter {

    @Override
    public void loadGuestApply(HashMap map, boolean progress) {
        mRxManage.add(mModel.getGuestApplyItems(map).subscribe(new ApiSubscriber<GuestApplyForBean.ItemsBean>(mContext, progress) {
            @Override
            protected void onSuccess(GuestApplyForBean.ItemsBean item) {
                mView.showGuestDetail(item);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            @Override
            public void onNetworkError() {
                // Replaces the base network handling entirely, since super is not called.
                mView.showNetworkError();
            }
        }));
    }
}
