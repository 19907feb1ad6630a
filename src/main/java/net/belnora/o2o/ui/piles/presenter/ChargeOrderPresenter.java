/*
 * Queries charge recharge data and passes the result to showChargeRecharge, keeping the
 * subscription in mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract2;

public class ChargeOrderPresenter extends ChargeRechargeContract2.Presenter {

    @Override
    public void loadChargeRecharge(HashMap<String, String> map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeRecharge(map).subscribe(new ApiSubscriber<ChargeRechargeBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeRechargeBean balance) {
                mView.showChargeRecharge(balance);
            }

            // The empty body drops any message handed to showToast, so the view hears of API
            // errors only through onApiError with the code.
            @Override
            public void showToast(String message) {
            }

            @Override
            public void onApiError(int code, String message) {
                mView.onRequestError(code, message);
            }
        }));
    }

}
