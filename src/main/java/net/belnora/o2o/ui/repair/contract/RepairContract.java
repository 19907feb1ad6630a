/*
 * MVP contract for acting on a repair's status. The presenter submits an evaluation or an appeal,
 * the model returns rx Observables for evaluation and cancel, and View2 receives the responses or
 * an error.
 */
package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class RepairContract {

    public abstract static class RepairStatusBasePresenter extends BasePresenter<View2, OrderModel> {

        public abstract void submitRepairEvaluation(HashMap map);


        /**
         * There is no model method named for appeals. The model offers only submitEvaluation and
         * cancelRepair.
         */
        public abstract void submitRepairAppeal(HashMap map);
    }

    public interface OrderModel extends BaseModel {
        Observable<CommonResponse> submitEvaluation(HashMap map);

        Observable<CommonResponse> cancelRepair(HashMap map);
    }

    public interface View2 extends LoadingView {

        void onSubmitSuccess(CommonResponse uploadBean);

        void showError(String msg);

        /**
         * A second CommonResponse callback beside onSubmitSuccess, so the view can treat the two
         * responses differently.
         */
        void onCompleteSuccess(CommonResponse uploadBean);
    }
}
