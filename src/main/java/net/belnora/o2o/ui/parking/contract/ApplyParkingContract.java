/*
 * Groups the three roles of the parking-application screen. The view receives a detail record,
 * chat items or an error message. The model's three fetch methods each return an rx Observable
 * built from a parameter map. The abstract presenter is typed to both, and its three requests line
 * up with those fetches.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ApplyParkingChat;
import net.belnora.o2o.bean.ApplyParkingDetail;

import rx.Observable;

/**
 * 申请停车契约类
 */

public class ApplyParkingContract {
    public interface ApplyParkingView {
        void showChatAt(ApplyParkingChat item, int position);

        void showChat(ApplyParkingChat item);


        void showDetail(ApplyParkingDetail item);


        void showError(String msg);
    }


    public interface ApplyParkingModel extends BaseModel {
        Observable<ApplyParkingDetail> fetchDetail(HashMap map);

        Observable<ApplyParkingChat> fetchChat(HashMap map);

        Observable<ApplyParkingChat> fetchChatMore(HashMap map);

    }

    public static abstract class ApplyParkingPresenter extends BasePresenter<ApplyParkingView, ApplyParkingModel> {
        public abstract void requestDetail(HashMap<String, String> params, boolean isCancel);

        /**
         * This is the only request here that takes a position, an int index of the same kind that
         * showChatAt receives.
         */
        public abstract void requestChat(HashMap<String, String> params, boolean isCancel, int position);

        public abstract void requestChatMore(HashMap<String, String> params, boolean isCancel);
    }
}
