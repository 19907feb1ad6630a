/*
 * Loads the repair list for its view. loadRepairList subscribes to the model's requestRepairList
 * with the caller's dialog flag, adds the subscription to mRxManage, and hands the result, failure
 * message or network error to the view.
 */
package net.belnora.o2o.ui.suggest.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.ui.suggest.contract.RepairListContract;

/**
 * 报修列表页面
 */
public class RepairListPresenter extends RepairListContract.Presenter {

    /**
     * The list goes to the view unchanged. Network errors run the base handling first and then
     * showLoading2; other failures go to showError.
     */
    @Override
    public void loadRepairList(HashMap<String, String> params, boolean isShowDialog) {
        // isShowDialog is passed straight to ApiSubscriber, and this presenter adds no dialog
        // logic of its own.
        mRxManage.add(mModel.requestRepairList(params)
                .subscribe(new ApiSubscriber<RepairFragmentListBean>(mContext, isShowDialog) {

                    @Override
                    protected void onSuccess(RepairFragmentListBean repairListBean) {
                        mView.showRepairList(repairListBean);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.showLoading2();
                    }
                }));
    }

}
