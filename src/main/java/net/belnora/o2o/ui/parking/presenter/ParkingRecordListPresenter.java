/*
 * Loads parking records in two ways: an initial load and a load of more records. Each call goes to
 * its own model method and its own view callback. Both subscribe an ApiSubscriber, built with
 * mContext and showDialog, keep the subscription in mRxManage and route errors to mView.showError.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.ui.parking.contract.ParkingRecordPagedContract;

public class ParkingRecordListPresenter extends ParkingRecordPagedContract.ParkingRecordPagedPresenter {

    @Override
    public void requestRecords(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add(mModel.fetchRecords(map).subscribe(new ApiSubscriber<List<ParkingRecordItemBean>>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(List<ParkingRecordItemBean> response) {
                mView.showRecords(response);
            }

        }));
    }

    @Override
    public void requestMoreRecords(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add(mModel.fetchMoreRecords(map).subscribe(new ApiSubscriber<List<ParkingRecordItemBean>>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(List<ParkingRecordItemBean> response) {
                mView.showMoreRecords(response);
            }

        }));
    }
}
