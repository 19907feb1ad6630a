/*
 * Loads one repair's details through mModel.getRepairDetail and gives the RepairDetailBean to
 * mView.showDetail. The subscription is added to mRxManage. Error messages go to the view's
 * showToast. A network error also triggers a timeline refresh on the view.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.ui.repair.contract.RepairDetailContract;

/**
 * 描述：维保详情
 */
public class RepairDetailPresenter extends RepairDetailContract.RepairDetailBasePresenter {

    @Override
    public void loadRepairDetail(HashMap<String, String> params) {
        mRxManage.add(
                mModel.getRepairDetail(params)
                        .subscribe(new ApiSubscriber<RepairDetailBean>(mContext, true) {
                            @Override
                            protected void onSuccess(RepairDetailBean repairDetailBean) {
                                mView.showDetail(repairDetailBean);
                            }

                            // Error messages go directly to the view's own showToast, with no
                            // mapping.
                            @Override
                            public void showToast(String msg) {
                                mView.showToast(msg);
                            }

                            @Override
                            public void onNetworkError() {
                                // The base handler runs before refreshTimeLine, so the view's
                                // timeline refresh happens after the library's default
                                // network-error handling.
                                super.onNetworkError();
                                mView.refreshTimeLine();
                            }
                        })
        );
    }
}
