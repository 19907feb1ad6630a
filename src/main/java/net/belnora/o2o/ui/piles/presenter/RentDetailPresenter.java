/*
 * Fetches one rental's details by rentId and hands the RentDetail to the view. Messages go to
 * showMessage, and the subscription is kept in mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.RentDetail;
import net.belnora.o2o.ui.piles.charge.RentDetailContract;

public class RentDetailPresenter extends RentDetailContract.Presenter {

    @Override
    public void fetchRentDetail(String rentId, boolean isShowProgress) {
        // Unlike the other requests, this one takes a plain id string, not a parameter map.
        mRxManage.add(mModel.requestRentDetail(rentId).subscribe(new ApiSubscriber<RentDetail>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(RentDetail bean) {
                  mView.showRentDetail(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }
        }));
    }
}
