/*
 * Loads a list of parking applications and submits one, passing each model result to the view.
 * Both methods subscribe an ApiSubscriber, built with mContext and the caller's showDialog flag,
 * to the model's observable. Each adds the returned subscription to mRxManage and sends error text
 * to mView.showError.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ApplyParkingItem;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.parking.contract.ApplyParkingItemContract;

public class ApplyParkingListPresenter extends ApplyParkingItemContract.ApplyParkingItemPresenter {
    @Override
    public void requestItems(HashMap map, boolean showDialog) {
        // The caller's map goes to the model unchanged; the presenter adds no keys of its own.
        mRxManage.add(mModel.fetchItems(map).subscribe(new ApiSubscriber<List<ApplyParkingItem>>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(List<ApplyParkingItem> response) {
                mView.showItems(response);
            }

        }));
    }

    @Override
    public void submitItem(HashMap map, boolean showDialog) {
        mRxManage.add(mModel.submitItem(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(CommonResponse response) {
                // The whole CommonResponse goes to the view without being inspected here.
                mView.showSubmitResult(response);
            }

        }));
    }
}
