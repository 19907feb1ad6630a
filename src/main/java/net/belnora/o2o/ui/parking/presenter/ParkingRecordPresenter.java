/*
 * Fetches parking records through mModel.fetchRecords and hands the list to mView.showRecords.
 * Request errors go to mView.showError.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.ui.parking.contract.ParkingRecordListContract;

public class ParkingRecordPresenter extends ParkingRecordListContract.ParkingRecordListPresenter {
    @Override
    public void requestRecords(HashMap<String, String> map, boolean showDialog) {
        // The ApiSubscriber gets mContext and showDialog, and its subscription is added to
        // mRxManage.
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
}
