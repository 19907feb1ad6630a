/*
 * Fetches the detail of one parking application and its chat messages, each through its own model
 * call and view callback. Every request subscribes an ApiSubscriber, built with mContext and
 * showDialog, adds the subscription to mRxManage and routes error text to mView.showError. The two
 * chat methods differ in which model call they use and whether a position travels back to the
 * view.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ApplyParkingChat;
import net.belnora.o2o.bean.ApplyParkingDetail;
import net.belnora.o2o.ui.parking.contract.ApplyParkingContract;

public class ApplyParkingPresenter extends ApplyParkingContract.ApplyParkingPresenter {
    @Override
    public void requestDetail(HashMap<String, String> map, boolean showDialog) {
        mRxManage.add(mModel.fetchDetail(map).subscribe(new ApiSubscriber<ApplyParkingDetail>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ApplyParkingDetail response) {
                mView.showDetail(response);
            }

        }));
    }

    @Override
    public void requestChatMore(HashMap<String, String> map, boolean showDialog) {
        // This variant calls mModel.fetchChat and delivers the result to showChat with no
        // position.
        mRxManage.add(mModel.fetchChat(map).subscribe(new ApiSubscriber<ApplyParkingChat>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ApplyParkingChat response) {
                mView.showChat(response);
            }

        }));
    }

    @Override
    public void requestChat(HashMap<String, String> map, boolean showDialog, final int index) {
        mRxManage.add(mModel.fetchChatMore(map).subscribe(new ApiSubscriber<ApplyParkingChat>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ApplyParkingChat response) {
                mView.showChatAt(response, index);
            }

        }));
    }
}
