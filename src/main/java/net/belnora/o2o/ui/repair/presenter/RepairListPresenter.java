/*
 * Loads the repair list and updates a single repair's state through mModel, reporting to mView.
 * loadRepairList forwards the caller's showDialog flag. On a network error it also calls
 * onLoadStop, so the view can end a refresh or load-more. updateRepairState passes its row
 * position and serialID through to the success callback. Both methods send error messages to
 * onRepairListFail.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.RepairListBean;
import net.belnora.o2o.ui.repair.contract.RepairListContract;

/**
 * 描述：维保列表
 */
public class RepairListPresenter extends RepairListContract.RepairListBasePresenter {


    /**
     * showDialog is forwarded to the ApiSubscriber, so the caller decides for each load.
     */
    @Override
    public void loadRepairList(HashMap params, boolean showDialog) {
        mRxManage.add(
                mModel.getRepairList(params)
                        .subscribe(new ApiSubscriber<RepairListBean>(mContext, showDialog) {
                            @Override
                            protected void onSuccess(RepairListBean repairListBean) {
                                mView.onRepairListLoaded(repairListBean);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onRepairListFail(msg);
                            }

                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                // Runs after the base network-error handling, so the view's
                                // loading state ends even when no response arrives.
                                mView.onLoadStop();
                            }
                        })
        );
    }

    /**
     * Sends params to mModel.submitEvaluation. position and serialID are never sent; the
     * subscriber captures them and returns them with the response.
     */
    @Override
    public void updateRepairState(HashMap params, int position, String serialID) {
        mRxManage.add(
                mModel.submitEvaluation(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                // Only a code of exactly 200 reaches onCommonResponse with the
                                // captured position and serialID. Any other code shows the server
                                // message as a toast and leaves the view unchanged.
                                if (commonResponse.getCode() == 200) {
                                    mView.onCommonResponse(commonResponse, position, serialID);
                                } else {
                                    ToastUitl.showShort(commonResponse.getMsg());
                                }
                            }

                            @Override
                            public void showToast(String msg) {
                                // Error messages share onRepairListFail with loadRepairList, so
                                // the view receives them without the position or serialID.
                                mView.onRepairListFail(msg);
                            }
                        })
        );
    }
}
