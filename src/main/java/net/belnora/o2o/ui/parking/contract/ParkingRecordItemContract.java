/*
 * Contract for parking payment-record items. The model returns an Observable list of
 * ParkingRecordItemBean, and the view shows that list or an error. The abstract presenter is typed
 * to both.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ParkingRecordItemBean;

import rx.Observable;

/**
 * 停车缴费记录
 */

public class ParkingRecordItemContract {
    public interface ParkingRecordItemView {
        void showRecords(List<ParkingRecordItemBean> list);


        void showError(String msg);
    }


    public interface ParkingRecordItemModel extends BaseModel {
        Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap map);

    }

    public static abstract class ParkingRecordItemPresenter extends BasePresenter<ParkingRecordItemView, ParkingRecordItemModel> {
        /**
         * The params are typed String-to-String, narrower than the raw HashMap that fetchRecords
         * accepts.
         */
        public abstract void requestRecords(HashMap<String, String> params, boolean isCancel);
    }
}
