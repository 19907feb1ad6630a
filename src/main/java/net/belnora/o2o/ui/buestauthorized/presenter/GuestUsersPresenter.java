/*
 * Issues the guest users screen's two requests and reports each through its own pair of view
 * callbacks: a loaded callback on success and an error callback given the server message. Both
 * subscriptions are tracked in mRxManage.
 */
package net.belnora.o2o.ui.buestauthorized.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.GuestUserInfo;
import net.belnora.o2o.ui.buestauthorized.contract.GuestUsersContract;

public class GuestUsersPresenter extends GuestUsersContract.GuestUsersBasePresenter {

    @Override
    public void loadDoorKeys(HashMap map, boolean progress) {
        mRxManage.add(mModel.getDoorKeys(map).subscribe(new ApiSubscriber<DoorKeysBean>(mContext, progress) {
            @Override
            protected void onSuccess(DoorKeysBean item) {
                mView.onDoorKeysLoaded(item);
            }

            // Neither load overrides onNetworkError, so network failures are left to
            // ApiSubscriber's default handling.
            @Override
            public void showToast(String msg) {
                mView.onDoorKeysError(msg);
            }
        }));
    }

    @Override
    public void loadGuestUsers(HashMap map, boolean progress) {
        mRxManage.add(mModel.getGuestUsers(map).subscribe(new ApiSubscriber<List<GuestUserInfo>>(mContext, progress) {
            @Override
            protected void onSuccess(List<GuestUserInfo> item) {
                mView.onGuestUsersLoaded(item);
            }

            @Override
            public void showToast(String msg) {
                mView.onGuestUsersError(msg);
            }
        }));
    }
}
