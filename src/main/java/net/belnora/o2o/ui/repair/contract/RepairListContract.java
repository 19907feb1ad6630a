/*
 * MVP contract for the repair list. The presenter loads pages and updates a repair's state, the
 * model returns the list and submit responses as rx Observables, and the view receives the list,
 * failures, a stop signal and state-change responses.
 */
package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.RepairListBean;

import rx.Observable;

public class RepairListContract {

    public abstract static class RepairListBasePresenter extends BasePresenter<RepairDealMissView, ListModel> {

        /**
         * isPull lets one method serve both pull-to-refresh and further loads.
         */
        public abstract void loadRepairList(HashMap map, boolean isPull);

        /**
         * Raw HashMap plus an int type and a String. onCommonResponse hands back an int and a
         * String beside the response.
         */
        public abstract void updateRepairState(HashMap map, int type, String statue);
    }

    public interface ListModel extends BaseModel {

        Observable<RepairListBean> getRepairList(HashMap map);

        Observable<CommonResponse> submitEvaluation(HashMap map);
    }

    public interface RepairDealMissView extends LoadingView {

        void onRepairListLoaded(RepairListBean uploadBean);


        void onRepairListFail(String msg);


        /**
         * Takes no data, so the view can end its loading state whatever the outcome.
         */
        void onLoadStop();

        void onCommonResponse(CommonResponse repairListBean, int type, String repair_id);


    }


}
