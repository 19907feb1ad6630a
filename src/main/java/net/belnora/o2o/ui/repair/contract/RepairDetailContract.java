/*
 * MVP contract for the repair detail screen. The presenter loads one repair by a string map, the
 * model returns it as an rx Observable, and View2 shows the detail, shows a message or refreshes
 * the time line.
 */
package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.RepairDetailBean;

import rx.Observable;

public class RepairDetailContract {

    public abstract static class RepairDetailBasePresenter extends BasePresenter<RepairDetailContract.View2, RepairDetailContract.DetailModel> {

        /**
         * Typed as HashMap<String, String>, while the model takes a raw HashMap.
         */
        public abstract void loadRepairDetail(HashMap<String, String> map);
    }

    public interface DetailModel extends BaseModel {

        Observable<RepairDetailBean> getRepairDetail(HashMap map);
    }

    public interface View2 extends LoadingView {


        void showDetail(RepairDetailBean uploadBean);


        void showToast(String msg);

        /**
         * Takes no data, unlike showDetail.
         */
        void refreshTimeLine();
    }


}
