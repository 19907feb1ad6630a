package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

/**
 * Groups the presenter, model and view types for submitting or cancelling a repair.
 */
public class RepairContract {

    public abstract static class RepairStatusBasePresenter extends BasePresenter<View2, OrderModel> {

        public abstract void submitRepairAction(HashMap map);


        public abstract void cancelRepairAction(HashMap map);
    }

    public interface OrderModel extends BaseModel {
        Observable<CommonResponse> submitActionRequest(HashMap map);

        Observable<CommonResponse> cancelActionRequest(HashMap map);
    }

    /**
     * View2 here is the status view. It is a different type from RepairDetailContract.View2, which
     * has the same simple name.
     */
    public interface View2 extends LoadingView {

        void onActionSuccess(CommonResponse uploadBean);

        void showMessage(String msg);

        void onCancelSuccess(CommonResponse uploadBean);
    }
}
