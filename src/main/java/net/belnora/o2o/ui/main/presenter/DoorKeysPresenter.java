/*
 * Loads door key data from the model and passes each successful DoorKeysBean straight to
 * showDoorKeys. Failures go to the view's showError.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.ui.main.contract.DoorKeysContract;

public class DoorKeysPresenter extends DoorKeysContract.DoorKeysPresenter {
    @Override
    public void loadDoorKeys(HashMap map, boolean isShow) {
        // isShow is passed through to ApiSubscriber unchanged; no response fields are checked
        // before display.
        mRxManage.add(mModel.fetchDoorKeys(map).subscribe(new ApiSubscriber<DoorKeysBean>(mContext, isShow) {
            @Override
            protected void onSuccess(DoorKeysBean doorKeysBean) {
                mView.showDoorKeys(doorKeysBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));

    }
}
