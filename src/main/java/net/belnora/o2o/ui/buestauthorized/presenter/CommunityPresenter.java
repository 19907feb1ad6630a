/*
 * Runs the two community screen requests and forwards their outcomes to the view. Each load
 * subscribes through an ApiSubscriber built from mContext and the progress flag, and adds the
 * subscription to mRxManage. The success bean goes to the matching show method, while server
 * messages and network failures both go to onLoadError.
 */
package net.belnora.o2o.ui.buestauthorized.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommunityListBean;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.ui.buestauthorized.contract.CommunityContract;

public class CommunityPresenter extends CommunityContract.CommunityBasePresenter {
    @Override
    public void loadGuestApply(HashMap map, boolean progress) {
        mRxManage.add(mModel.getGuestApply(map).subscribe(new ApiSubscriber<GuestApplyForBean>(mContext, progress) {
            @Override
            protected void onSuccess(GuestApplyForBean item) {
                mView.showGuestList(item);
            }

            @Override
            public void showToast(String msg) {
                mView.onLoadError(msg);
            }

            @Override
            public void onNetworkError() {
                // Passes null where showToast passes the server message, and skips
                // super.onNetworkError, unlike DoorKeysPresenter.
                mView.onLoadError(null);
            }
        }));
    }

    @Override
    public void loadCommunities(HashMap map, boolean progress) {
        mRxManage.add(mModel.getCommunities(map).subscribe(new ApiSubscriber<CommunityListBean>(mContext, progress) {
            @Override
            protected void onSuccess(CommunityListBean item) {
                mView.showCommunityList(item);
            }

            @Override
            public void showToast(String msg) {
                mView.onLoadError(msg);
            }

            @Override
            public void onNetworkError() {
                mView.onLoadError(null);
            }
        }));
    }
}
