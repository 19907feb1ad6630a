/*
 * Loads one page of rental records as a BaseListPageBean<RentRecord> and passes it whole to the
 * view. Messages go to showMessage, network failures call showLoading, and the subscription is
 * stored in mRxManage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.ui.piles.charge.RentRecordContract;

public class RentRecordPresenter extends RentRecordContract.Presenter {
    @Override
    public void fetchRentRecords(HashMap map, boolean isShowProgress) {
        mRxManage.add(mModel.requestRentRecords(map).subscribe(new ApiSubscriber<BaseListPageBean<RentRecord>>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(BaseListPageBean<RentRecord> bean) {
                // The paged bean is forwarded unchanged; any page handling is left to the view.
                mView.showRentRecords(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }

            @Override
            public void onNetworkError() {
                  mView.showLoading();
            }
        }));
    }
}
