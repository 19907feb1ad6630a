package net.belnora.o2o.ui.suggest.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.suggest.contract.SuggestUploadContract;

/**
 * 意见/投诉填写页面
 */
public class SuggestPresenter extends SuggestUploadContract.Presenter {

    /**
     * The upload result goes to the view unchanged. Any failure message goes to showError, not
     * to a plain toast.
     */
    @Override
    public void uploadImages(List<File> params) {
        mRxManage.add(mModel.requestUpload(params)
                .subscribe(new ApiSubscriber<UploadBean>(mContext, true, false) {

                    @Override
                    protected void onSuccess(UploadBean uploadBean) {
                        mView.showUploadResult(uploadBean);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }
                }));
    }

    /**
     * The response code is not checked here. Every parsed CommonResponse goes to
     * showSubmitResult, so the view has to look at the code itself.
     */
    @Override
    public void submitSuggest(HashMap params) {
        mRxManage.add(mModel.requestSubmit(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true, false) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        mView.showSubmitResult(commonResponse);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }
                }));
    }

}
