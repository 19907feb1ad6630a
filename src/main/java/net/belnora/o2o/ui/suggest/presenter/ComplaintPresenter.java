package net.belnora.o2o.ui.suggest.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ComlaintChatBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostComplaintChatBean;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.suggest.contract.SuggestDetailContract;

/**
 * 投诉详情页面
 */
public class ComplaintPresenter extends SuggestDetailContract.Presenter {

    @Override
    public void requestDetail(HashMap<String, String> params) {
        mRxManage.add(mModel.requestDetail(params)
                .subscribe(new ApiSubscriber<SuggestDetail>(mContext, true) {

                    @Override
                    protected void onSuccess(SuggestDetail detail) {
                        mView.returnSuggestDetail(detail);
                    }

                    // super runs first, then the view gets the code and message, so it can react
                    // to a particular code on top of the default handling.
                    @Override
                    public void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        mView.showApiError(code, msg);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showErrorTip(failureMsg);
                    }

                }));
    }

    /**
     * Only code 200 reaches returnSubmitResult. Any other code shows the server message through
     * ToastUitl and skips the view.
     */
    @Override
    public void submitComplaint(HashMap<String, String> params) {
        mRxManage.add(mModel.requestSubmit(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse.getCode() == 200) {
                            mView.returnSubmitResult(commonResponse);
                        } else {
                            ToastUitl.showShort(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showErrorTip(failureMsg);
                    }

                }));
    }

    /**
     * The same 200 rule as submitComplaint applies here; on success the view gets
     * returnAppealResult.
     */
    @Override
    public void submitAppeal(HashMap<String, String> params) {
        mRxManage.add(mModel.requestStatus(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse.getCode() == 200) {
                            mView.returnAppealResult(commonResponse);
                        } else {
                            ToastUitl.showShort(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showErrorTip(failureMsg);
                    }


                }));
    }

    /**
     * isShowDialog is passed through to ApiSubscriber. Failure messages go to showChatListError,
     * not showErrorTip.
     */
    @Override
    public void updateStatus(HashMap<String, String> params, boolean isShowDialog) {
        mRxManage.add(mModel.requestChatList(params)
                .subscribe(new ApiSubscriber<ComlaintChatBean>(mContext, isShowDialog) {

                    @Override
                    protected void onSuccess(ComlaintChatBean comlaintChatBean) {
                        mView.returnChatList(comlaintChatBean);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showChatListError(failureMsg);
                    }

                    // Both api errors and network errors run the base handling before the view
                    // callback.
                    @Override
                    public void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        mView.showApiError(code, msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.showNetworkError();
                    }
                }));
    }

    /**
     * position is never sent. It is only echoed back to returnUploadResult or showUploadError so
     * the view can tell which item the result belongs to.
     */
    @Override
    public void uploadImages(List<File> params, final int position) {
        mRxManage.add(mModel.requestUpload(params)
                .subscribe(new ApiSubscriber<UploadBean>(mContext, false) {

                    @Override
                    protected void onSuccess(UploadBean uploadBean) {
                        mView.returnUploadResult(uploadBean, position);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showUploadError(failureMsg, position);
                    }
                }));
    }

    /**
     * position is echoed back the same way, to returnPostChatResult on success and to
     * showPostChatError on failure.
     */
    @Override
    public void submitRating(HashMap<String, String> map, final int position) {
        mRxManage.add(mModel.requestPostChat(map)
                .subscribe(new ApiSubscriber<PostComplaintChatBean>(mContext, false) {

                    @Override
                    protected void onSuccess(PostComplaintChatBean comlaintChatBean) {
                        mView.returnPostChatResult(comlaintChatBean, position);
                    }

                    // This override only calls super, so api errors get the default handling and
                    // the view is not told.
                    @Override
                    public void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showPostChatError(failureMsg, position);
                    }


                }));
    }

    /**
     * There is no onSuccess override and showToast is empty, so neither the result nor a failure
     * message ever reaches the view.
     */
    @Override
    public void updateSuggestStatus(HashMap<String, String> params, boolean isShowDialog) {
        mRxManage.add(mModel.requestClose(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, false) {

                    @Override
                    public void showToast(String failureMsg) {
                    }

                }));
    }

    /**
     * On code 200 the view gets returnSubmitResult. Both a non-200 message and a failure message
     * are toasted directly through ToastUitl, not through the view.
     */
    @Override
    public void loadChatList(HashMap map) {
        mRxManage.add(mModel.requestSubmit(map)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse.getCode() == 200) {
                            mView.returnSubmitResult(commonResponse);
                        } else {
                            ToastUitl.showShort(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        ToastUitl.showShort(failureMsg);
                    }
                }));
    }
}
