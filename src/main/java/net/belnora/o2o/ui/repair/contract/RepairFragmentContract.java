package net.belnora.o2o.ui.repair.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.RepairFragmentListBean;

import rx.Observable;

/**
 * Groups the presenter, model and view types of the repair fragment list.
 */
public class RepairFragmentContract {

    /**
     * A single load method with an isFollow flag serves both list variants. Views receive results
     * through showPrioritizedTab and text through onDataLoaded.
     */
    public abstract static class RepairFragmentBasePresenter extends BasePresenter<RepairFragmentListView, FragmentModel> {

        public abstract void loadRepairFragmentList(HashMap<String, String> map, boolean isFollow);
    }

    public interface FragmentModel extends BaseModel {

        Observable<RepairFragmentListBean> getFragmentList(HashMap map);
    }

    public interface RepairFragmentListView extends LoadingView {

        void showPrioritizedTab(RepairFragmentListBean uploadBean);

        void onDataLoaded(String msg);

        void onNoData();
    }


}
