/*
 * Contract for the payment-record list screen, shaped like ParkingRecordItemContract. It has a
 * single Observable fetch of ParkingRecordItemBean lists, a view that shows the list or an error,
 * and an abstract presenter bound to both types.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ParkingRecordItemBean;

import rx.Observable;

/**
 * 停车缴费记录列表
 */

public class ParkingRecordListContract {
    public interface ParkingRecordListView {
        void showRecords(List<ParkingRecordItemBean> list);


        void showError(String msg);
    }


    public interface ParkingRecordListModel extends BaseModel {
        Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap map);

    }

    public static abstract class ParkingRecordListPresenter extends BasePresenter<ParkingRecordListView, ParkingRecordListModel> {
        /**
         * The params are typed String-to-String, narrower than the raw HashMap that fetchRecords
         * accepts.
         */
        public abstract void requestRecords(HashMap<String, String> params, boolean isCancel);
    }
}
