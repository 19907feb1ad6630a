/*
 * Contract for the parking cost-detail list. The model emits a list of ParkingCostDetailBean
 * through one Observable, and the view shows that list or an error. The abstract presenter joins
 * the two types.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ParkingCostDetailBean;

import rx.Observable;

public class ParkingCostDetailContract {
    public interface ParkingCostDetailView {

        void showCostDetails(List<ParkingCostDetailBean> list);


        void showError(String msg);
    }


    public interface ParkingCostDetailModel extends BaseModel {
        Observable<List<ParkingCostDetailBean>> fetchCostDetails(HashMap map);

    }

    public static abstract class ParkingCostDetailPresenter extends BasePresenter<ParkingCostDetailView, ParkingCostDetailModel> {
        /**
         * Takes a raw HashMap, so neither keys nor values are type-checked.
         */
        public abstract void requestCostDetail(HashMap params, boolean isCancel);
    }
}
