/*
 * Loads the repair fragment list through mModel.getFragmentList and passes the result to
 * mView.showPrioritizedTab. The caller's showDialog flag is forwarded to the ApiSubscriber, and
 * the subscription is added to mRxManage. Error messages and network errors reach the view through
 * separate callbacks.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.ui.repair.contract.RepairFragmentContract;

/**
 * 描述：维保件Fragment
 */
public class RepairFragmentPresenter extends RepairFragmentContract.RepairFragmentBasePresenter {

    @Override
    public void loadRepairFragmentList(HashMap<String, String> params,boolean showDialog) {
        mRxManage.add(
                mModel.getFragmentList(params)
                        .subscribe(new ApiSubscriber<RepairFragmentListBean>(mContext,showDialog) {
                            @Override
                            protected void onSuccess(RepairFragmentListBean repairFragmentListBean) {
                                // The whole RepairFragmentListBean goes to showPrioritizedTab
                                // unchanged; any choice of which tab comes first happens in the
                                // view.
                                mView.showPrioritizedTab(repairFragmentListBean);
                            }

                            @Override
                            public void showToast(String msg) {
                                // Messages sent to showToast are routed to onDataLoaded, not to a
                                // toast, so the view gets the text through its load callback.
                                mView.onDataLoaded(msg);
                            }

                            @Override
                            public void onNetworkError() {
                                // After the base network-error handling, the view is switched to
                                // its no-data state, so a failed load does not leave an earlier
                                // list in place.
                                super.onNetworkError();
                                mView.onNoData();
                            }
                        })
        );
    }
}
