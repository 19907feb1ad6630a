/*
 * Loads the detail of one bill through the model and hands the PaymentBillDetailBean to
 * showBillDetail. The subscription is kept in mRxManage. Server messages go to onError3 instead of
 * a toast.
 */
package net.belnora.o2o.ui.propertypay.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.PaymentBillDetailBean;
import net.belnora.o2o.ui.propertypay.contract.PaymentBillDetailContract;

public class PaymentBillPresenter extends PaymentBillDetailContract.Presenter {
    @Override
    public void requestBillDetail(HashMap<String, String> param, boolean isOpen) {
        mRxManage.add(mModel.getBillDetail(param)
                .subscribe(new ApiSubscriber<PaymentBillDetailBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PaymentBillDetailBean data) {
                        mView.showBillDetail(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onError3(msg);
                    }

                    // The default network handling runs first, then hideLoading, so the view
                    // leaves its loading state.
                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.hideLoading();
                    }
                }));
    }
}
