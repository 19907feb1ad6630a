/*
 * Loads used-charge records through queryUsedChargeRecords and passes the UserUsedCharge result to
 * showUsedChargeRecord, keeping the subscription in mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UsedChargeRecordContract;

public class UsedChargeHistoryPresenter extends UsedChargeRecordContract.Presenter {

    @Override
    public void loadUsedChargeRecords(HashMap params) {
        // No dialog flag is taken; false is passed to ApiSubscriber, and messages go to
        // showMessage.
        mRxManage.add(mModel.queryUsedChargeRecords(params).subscribe(new
                ApiSubscriber<UserUsedCharge>(mContext, false) {
                    @Override
                    protected void onSuccess(UserUsedCharge adminInfo) {
                        mView.showUsedChargeRecord(adminInfo);
                    }

                    @Override
                    public void showToast(String message) {
                        mView.showMessage(message);
                    }
                }));
    }

}
