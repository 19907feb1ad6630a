/*
 * Loads used-charge data through queryUserUsedCharge and passes the UserUsedCharge result to
 * showUserUsedCharge, with the subscription added to mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract2;

public class UsedChargePresenter extends UserUsedChargeContract2.Presenter {

    @Override
    public void loadUserUsedCharge(HashMap params) {
        // The method has no dialog parameter and passes false to ApiSubscriber; messages go to the
        // view's showMessage.
        mRxManage.add(mModel.queryUserUsedCharge(params).subscribe(new
                ApiSubscriber<UserUsedCharge>(mContext, false) {
                    @Override
                    protected void onSuccess(UserUsedCharge adminInfo) {
                        mView.showUserUsedCharge(adminInfo);
                    }

                    @Override
                    public void showToast(String message) {
                      mView.showMessage(message);
                    }
                }));
    }
}
