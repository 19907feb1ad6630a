/*
 * Sends a repair evaluation and a repair appeal through mModel for the repair order screen. The
 * evaluation goes to submitEvaluation and the appeal goes to cancelRepair. Each subscription is
 * added to mRxManage.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.repair.contract.RepairContract;

/**
 * 描述:维保订单详情
 */
public class RepairStatusPresenter extends RepairContract.RepairStatusBasePresenter {

    /**
     * Evaluation and appeal have separate success callbacks, but both send errors to
     * showError.
     */
    @Override
    public void submitRepairEvaluation(HashMap params) {
        mRxManage.add(
                mModel.submitEvaluation(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                // No code check here: every response that reaches onSuccess goes
                                // to onSubmitSuccess, whatever its code.
                                mView.onSubmitSuccess(commonResponse);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.showError(msg);
                            }
                        })
        );
    }

    /**
     * Sends the appeal to mModel.cancelRepair, the same model call
     * RepairChatPresenter.recordChatAction uses. Here, though, success is passed on to
     * onCompleteSuccess.
     */
    @Override
    public void submitRepairAppeal(HashMap params) {
        mRxManage.add(
                mModel.cancelRepair(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                // As with the evaluation, the response reaches the view without
                                // any check of its code.
                                mView.onCompleteSuccess(commonResponse);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.showError(msg);
                            }
                        })
        );
    }
}
