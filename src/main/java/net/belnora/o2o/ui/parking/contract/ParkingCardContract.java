/*
 * Describes the parking-card screen. Its view renders a card list, a car-management bean, a
 * renewal detail paired with a type string, or an error. The model exposes one Observable per data
 * kind. The abstract presenter is typed to both and declares a request for each fetch.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;

import rx.Observable;

/**
 * 停车卡契约类
 */

public class ParkingCardContract {
    public interface ParkingCardView {

        void showCards(List<ParkingCardBean> list);

        void showCarManage(ParkingCarManageBean carManageList);

        void showRenewDetail(ParkingCardRenewDetail item, String type);


        void showError(String msg);
    }


    public interface ParkingCardModel extends BaseModel {
        Observable<ParkingCarManageBean> fetchCarManage(HashMap map);

        Observable<List<ParkingCardBean>> fetchCards(HashMap map);

        Observable<ParkingCardRenewDetail> fetchRenewDetail(HashMap map);

    }

    public static abstract class ParkingCardPresenter extends BasePresenter<ParkingCardView, ParkingCardModel> {
        public abstract void requestCarManage(HashMap<String, String> params, boolean isCancel);

        /**
         * Unlike the other two requests, this one takes an extra licence_code string beside the
         * parameter map.
         */
        public abstract void requestRenewDetail(HashMap<String, String> params, boolean isCancel, String licence_code);

        public abstract void requestCards(HashMap<String, String> params, boolean isCancel);
    }
}
