/*
 * Door-screen presenter. Each method sends one model request, subscribes an ApiSubscriber to it
 * and registers the subscription with mRxManage; results and error text go to the view. What a
 * method does follows the request it sends: openDoor fetches door keys, loadOpenTip sends the
 * open-door request, and loadDoorKeys fetches the open tip.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.DoorOpenTipBean;
import net.belnora.o2o.ui.startApp.contract.DoorContract;

public class DoorPresenter extends DoorContract.DoorPresenter {

    @Override
    public void openDoor(HashMap map, boolean isLoading) {
        // The keys go to showDoorKeys and error text to showMessage.
        mRxManage.add(mModel
                .requestDoorKeys(map)
                .subscribe(new ApiSubscriber<DoorKeysBean>(mContext, isLoading) {
                    @Override
                    protected void onSuccess(DoorKeysBean bean) {
                        mView.showDoorKeys(bean);
                    }

                    @Override
                    public void showToast(String s) {
                        mView.showMessage(s);
                    }

                    @Override
                    public void onForceLogout() {
                        // On a forced logout this subscriber only hides the loading indicator.
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void loadOpenTip(HashMap map, boolean isLoading) {
        // The result of this request is ignored.
        mRxManage.add(mModel
                .requestOpenDoor(map)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, isLoading) {
                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {

                    }

                    // Both callbacks are empty, so error text from the open-door request is
                    // dropped along with the result.
                    @Override
                    public void showToast(String s) {

                    }
                }));
    }

    @Override
    public void loadDoorKeys(HashMap map, boolean isLoading) {
        // The fetched tip goes to showOpenTip and error text to showError.
        mRxManage.add(mModel
                .requestOpenTip(map)
                .subscribe(new ApiSubscriber<DoorOpenTipBean>(mContext, isLoading) {
                    @Override
                    protected void onSuccess(DoorOpenTipBean doorOpenTipBean) {
                        mView.showOpenTip(doorOpenTipBean);
                    }

                    @Override
                    public void showToast(String str) {
                        mView.showError(str);
                    }

                }));
    }
}
