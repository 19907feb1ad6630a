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
     * onRepairStatusFail.
     */
    @Override
    public void submitRepairEvaluation(HashMap params) {
        mRxManage.add(
                mModel.requestRepairEvaluation(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            // Unlike the chat and list presenters, the response code is not
                            // checked here. Any parsed response reaches the view, which has to
                            // read the code itself.
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                mView.onRepairEvaluationSubmitted(commonResponse);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onRepairStatusFail(msg);
                            }
                        })
        );
    }

    /**
     * The params map is passed to the model unchanged.
     */
    @Override
    public void submitRepairAppeal(HashMap params) {
        mRxManage.add(
                mModel.requestRepairAppeal(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                mView.onRepairAppealSubmitted(commonResponse);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onRepairStatusFail(msg);
                            }
                        })
        );
    }
}
