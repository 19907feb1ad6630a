/*
 * Loads the charge payment history for the view. The ChargePayHistoryBean goes to showPayHistory
 * and error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.ui.piles.charge.ChargePayHistoryContract;

public class PayHistoryPresenter extends ChargePayHistoryContract.Presenter {
    @Override
    public void fetchPayHistory(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestPayHistory(params).subscribe(new ApiSubscriber<ChargePayHistoryBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargePayHistoryBean chargePayHistoryBean) {
                mView.showPayHistory(chargePayHistoryBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            // On a network failure the view is told to showLoading rather than an error state.
            // ApiSubscriber's own handler does not run because super is not called.
            @Override
            public void onNetworkError() {
                mView.showLoading();
            }

        }));
    }
}
