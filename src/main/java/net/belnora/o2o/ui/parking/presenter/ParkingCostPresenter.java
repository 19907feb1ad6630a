/*
 * Loads the list of parking cost details and hands it to mView.showCostDetails. It uses an
 * ApiSubscriber built with mContext and showDialog, and sends errors to mView.showError.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ParkingCostDetailBean;
import net.belnora.o2o.ui.parking.contract.ParkingCostDetailContract;

public class ParkingCostPresenter extends ParkingCostDetailContract.ParkingCostDetailPresenter {
    @Override
    public void requestCostDetail(HashMap map, boolean showDialog) {
        // The subscription is added to mRxManage, and the raw map passes straight to the model.
        mRxManage.add(mModel.fetchCostDetails(map).subscribe(new ApiSubscriber<List<ParkingCostDetailBean>>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(List<ParkingCostDetailBean> response) {
                mView.showCostDetails(response);
            }

        }));
    }
}
