/*
 * Loads recharge details for a charge card. The params map goes to requestChargeRecharge, the
 * returned ChargeRechargeBean to showChargeRecharge, and any error text to showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract;

public class CardChargeDetailPresenter extends ChargeRechargeContract.Presenter {
    @Override
    public void fetchChargeRecharge(HashMap<String, String> params, boolean showDialog) {
        // showDialog is handed to ApiSubscriber unchanged, so the caller sets that flag for each
        // load.
        mRxManage.add(mModel.requestChargeRecharge(params).subscribe(new ApiSubscriber<ChargeRechargeBean>(mContext,showDialog) {
            @Override
            protected void onSuccess(ChargeRechargeBean chargeRechargeBean) {
                mView.showChargeRecharge(chargeRechargeBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }
}
