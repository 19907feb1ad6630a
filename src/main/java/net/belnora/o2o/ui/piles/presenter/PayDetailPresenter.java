/*
 * Loads charge payment details for the view. The ChargePayDetailsBean goes to showPayDetails and
 * error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargePayDetailsBean;
import net.belnora.o2o.ui.piles.charge.ChargePayDetailsContract;

public class PayDetailPresenter extends ChargePayDetailsContract.Presenter {
    @Override
    public void fetchPayDetails(HashMap params, boolean showDialog) {
        // showDialog passes straight through to ApiSubscriber.
        mRxManage.add(mModel.requestPayDetails(params).subscribe(new ApiSubscriber<ChargePayDetailsBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(ChargePayDetailsBean chargePayDetailsBean) {
                mView.showPayDetails(chargePayDetailsBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            // Because super is not called, ApiSubscriber's own network-failure handling is
            // replaced by the view's showNetworkError.
            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }
        }));
    }
}
