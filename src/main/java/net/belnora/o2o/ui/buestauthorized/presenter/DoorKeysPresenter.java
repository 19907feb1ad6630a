/*
 * Drives the door key screen. Each of three loads subscribes to a model observable through an
 * ApiSubscriber built from mContext and the progress flag, registers the subscription with
 * mRxManage and reports back to mView. loadDoorKeys and loadDoorKeysAlt both end in showDoorKeys,
 * while loadShareKeys ends in showShareKeys.
 */
package net.belnora.o2o.ui.buestauthorized.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.ui.buestauthorized.contract.DoorKeysContract;

public class DoorKeysPresenter extends DoorKeysContract.DoorKeysBasePresenter {

    @Override
    public void loadDoorKeys(HashMap<String, String> map, boolean progress) {
        mRxManage.add(mModel.getDoorKeys(map).subscribe(new ApiSubscriber<DoorKeysBean>(mContext,progress) {
            @Override
            protected void onSuccess(DoorKeysBean item) {
                mView.showDoorKeys(item);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNetworkError() {
                // The base network handling runs first, then the view gets its own network error
                // callback.
                super.onNetworkError();
                mView.showNetworkError();
            }
        }));
    }

    @Override
    public void loadShareKeys(HashMap<String, String> map, boolean progress,String companyName) {
        mRxManage.add(mModel.getShareKeys(map).subscribe(new ApiSubscriber<ShareKeysBean>(mContext,progress) {
            @Override
            protected void onSuccess(ShareKeysBean item) {
                mView.showShareKeys(item,companyName);
            }

            // There is no onNetworkError override here, so unlike the other two loads, a network
            // failure never reaches showNetworkError.
            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));
    }

    @Override
    public void loadDoorKeysAlt(HashMap<String, String> map, boolean progress) {
        mRxManage.add(mModel.getDoorKeysAlt(map).subscribe(new ApiSubscriber<DoorKeysBean>(mContext,progress) {
            @Override
            protected void onSuccess(DoorKeysBean item) {
                mView.showDoorKeys(item);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.showNetworkError();
            }
        }));
    }
}
