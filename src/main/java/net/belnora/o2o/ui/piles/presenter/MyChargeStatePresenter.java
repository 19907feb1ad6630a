/*
 * Loads the user's charge state through the model and shows it on the view, with the subscription
 * kept in mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.ui.piles.charge.MyChargeStateContract;

public class MyChargeStatePresenter extends MyChargeStateContract.Presenter {

    @Override
    public void loadMyChargeState(HashMap<String, String> map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryMyChargeState(map).subscribe(new ApiSubscriber<MyChargeStateBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(MyChargeStateBean balance) {
                mView.showMyChargeState(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            // A network error calls just hideLoading, while text routed to showToast is shown with
            // showMessage.
            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }

        }));
    }

}
