/*
 * Extends the record-list shape with a second fetch. fetchMoreRecords returns the same
 * ParkingRecordItemBean list type as fetchRecords. The view has showMoreRecords beside
 * showRecords, which keeps the two result streams apart. The abstract presenter is typed to this
 * view and model.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ParkingRecordItemBean;

import rx.Observable;

/*
 * 停车记录分页契约类
 */

public class ParkingRecordPagedContract {
    public interface ParkingRecordPagedView {
        void showRecords(List<ParkingRecordItemBean> list);


        void showError(String msg);

        void showMoreRecords(List<ParkingRecordItemBean> list);
    }


    public interface ParkingRecordPagedModel extends BaseModel {
        Observable<List<ParkingRecordItemBean>> fetchRecords(HashMap map);

        Observable<List<ParkingRecordItemBean>> fetchMoreRecords(HashMap map);
    }

    public static abstract class ParkingRecordPagedPresenter extends
            BasePresenter<ParkingRecordPagedView, ParkingRecordPagedModel> {
        public abstract void requestRecords(HashMap<String, String> params, boolean isCancel);

        /**
         * This has the same signature as requestRecords, so the two differ by method name, not by
         * parameters.
         */
        public abstract void requestMoreRecords(HashMap<String, String> params, boolean isCancel);
    }
}
