/*
 * Loads the charge rule through the model and shows it on the view. The ApiSubscriber is built
 * with the caller's dialog flag, its subscription is added to mRxManage, and its messages go to
 * showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.ui.piles.charge.ChargeRuleContract;

public class ChargeRulePresenter extends ChargeRuleContract.Presenter {

    @Override
    public void loadChargeRule(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryChargeRule(map).subscribe(new ApiSubscriber<ChargeRuleBean>(mContext, shouldShowDialog) {
            @Override
            protected void onSuccess(ChargeRuleBean balance) {
                mView.showChargeRule(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

        }));
    }

}
