package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.parking.contract.ParkingCommonContract;

/**
 * Single-request presenter. The fetchCommon response goes to showCommonResult, and error messages go to
 * showError instead of a toast.
 */
public class ApplyParkingSubmitPresenter extends ParkingCommonContract.ParkingCommonPresenter {
    @Override
    public void requestCommon(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add(mModel.fetchCommon(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(CommonResponse response) {
                mView.showCommonResult(response);
            }

        }));
    }
}
