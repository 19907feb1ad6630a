/*
 * Requests parking card data for the view: a card list, a car-management record and a card's
 * renewal detail. Each method subscribes an ApiSubscriber, built with mContext and showDialog, to
 * one model call and keeps the subscription in mRxManage. Error text goes to mView.showError. Each
 * result type has its own view callback.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.ui.parking.contract.ParkingCardContract;

public class ParkingCardPresenter extends ParkingCardContract.ParkingCardPresenter {
    @Override
    public void requestCarManage(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add(mModel.fetchCards(map).subscribe(new ApiSubscriber<List<ParkingCardBean>>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(List<ParkingCardBean> response) {
                mView.showCards(response);
            }

        }));
    }

    @Override
    public void requestCards(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add((mModel.fetchCarManage(map)).subscribe(new ApiSubscriber<ParkingCarManageBean>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ParkingCarManageBean response) {
                mView.showCarManage(response);
            }

        }));
    }

    @Override
    public void requestRenewDetail(HashMap<String, String> map, boolean showDialog, final String id) {
        mRxManage.add(mModel.fetchRenewDetail(map).subscribe(new ApiSubscriber<ParkingCardRenewDetail>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ParkingCardRenewDetail response) {
                mView.showRenewDetail(response, id);
            }

        }));
    }
}
