/*
 * Loads the advance-payment list for the view. loadPayList subscribes to the model's observable
 * through an ApiSubscriber and registers the subscription with mRxManage. It routes the parsed
 * list to showPayList and any messages to showError.
 */
package net.belnora.o2o.ui.advancesreceived.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.ui.advancesreceived.contract.AdvancesReceivedContract;

/**
 * Package:net.belnora.o2o.ui.advancesreceived.presenter
 */

public class AdvancesReceivedPayPresenter extends AdvancesReceivedContract.PayListPresenter {


    @Override
    public void loadPayList(HashMap map, boolean isShowDialog) {

        mRxManage.add(mModel.fetchPayList(map).subscribe(new ApiSubscriber<AdvancesReceivedPayListBean>(mContext, isShowDialog) {
            @Override
            protected void onSuccess(AdvancesReceivedPayListBean advancesReceivedPayListBean) {
                mView.showPayList(advancesReceivedPayListBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            // After the base network-error handling runs, the loading indicator is hidden so the
            // view does not stay in a loading state.
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.hideLoading();
            }
        }));
    }


}
