/*
 * Uploads repair images and submits a repair order through mModel, reporting each outcome to
 * mView. Both requests subscribe with an ApiSubscriber built from (mContext, true, false) and add
 * the subscription to mRxManage. Upload failures go to showMessage and submit failures go to
 * onSubmitFailed. submitRepair passes every successful response to the view without checking its
 * code.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.repair.contract.RepairCommitContract;

/**
 * 描述:提交维修单
 */
public class RepairCommitPresenter extends RepairCommitContract.RepairCommitBasePresenter {

    /**
     * Nothing in this class links the upload to the submit. The order of the two calls, and how
     * the uploaded result reaches the params of submitRepair, is left to the caller.
     */
    @Override
    public void uploadImages(List<File> fileList) {
        mRxManage.add(
                mModel.uploadImages(fileList)
                        .subscribe(new ApiSubscriber<UploadBean>(mContext, true, false) {
                            @Override
                            protected void onSuccess(UploadBean uploadBean) {
                                mView.onUploadSuccess(uploadBean);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.showMessage(msg);
                            }
                        })
        );
    }

    @Override
    public void submitRepair(HashMap params) {
        mRxManage.add(
                mModel.submitRepair(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true, false) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                // There is no code check here, unlike
                                // RepairChatPresenter.submitChat. A response whose code is not 200
                                // still reaches onSubmitSuccess, so the view must look at it.
                                mView.onSubmitSuccess(commonResponse);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onSubmitFailed(msg);
                            }
                        })
        );
    }
}
