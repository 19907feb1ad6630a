/*
 * Drives the complaint detail screen by subscribing to the model's Observables and passing results
 * or errors to the view. Every method follows one pattern: it calls mModel, subscribes an
 * ApiSubscriber built with mContext and a boolean (which getChatList fills from isShowDialog), and
 * adds the subscription to mRxManage. submitComplete, deleteSuggest and completeSuggest show a
 * CommonResponse only when its code is 200 and toast the server message otherwise. Both postChat
 * variants carry a caller-given position back to the view so it can match each result to its chat
 * item.
 */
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
    public void getSuggestDetail(HashMap<String, String> params) {
        // The dialog flag is fixed to true here. API errors run the base handling and then reach
        // showErrorCode with the code and message, and failure messages go to showError.
        mRxManage.add(mModel.requestDetail(params)
                .subscribe(new ApiSubscriber<SuggestDetail>(mContext, true) {

                    @Override
                    protected void onSuccess(SuggestDetail detail) {
                        mView.showDetail(detail);
                    }

                    @Override
                    public void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                        mView.showErrorCode(code, msg);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }

                }));
    }

    /**
     * Only code 200 reaches showResult. Any other code shows the server message through
     * ToastUitl and skips the view.
     */
    @Override
    public void submitComplete(HashMap<String, String> params) {
        mRxManage.add(mModel.requestSubmit(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        // Example: a reply with code 500 and msg "x" shows a short toast reading
                        // "x", and showResult is not called.
                        if (commonResponse.getCode() == 200) {
                            mView.showResult(commonResponse);
                        } else {
                            ToastUitl.showShort(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        // Failures that never reach onSuccess go to the view's showError, while
                        // the non-200 branch above toasts directly.
                        mView.showError(failureMsg);
                    }

                }));
    }

    /**
     * The same 200 rule as submitComplete applies here; on success the view gets
     * showActionResult.
     */
    @Override
    public void deleteSuggest(HashMap<String, String> params) {
        // requestStatus maps to the model's deleteComplaint call. Otherwise the flow matches
        // submitComplete.
        mRxManage.add(mModel.requestStatus(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse.getCode() == 200) {
                            mView.showActionResult(commonResponse);
                        } else {
                            ToastUitl.showShort(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }


                }));
    }

    /**
     * isShowDialog is passed through to ApiSubscriber. Failure messages go to showToast,
     * not showError.
     */
    @Override
    public void getChatList(HashMap<String, String> params, boolean isShowDialog) {
        // getChatList is the only method here that also overrides onNetworkError. After the base
        // handling, the view gets onSubmitFinished.
        mRxManage.add(mModel.requestChatList(params)
                .subscribe(new ApiSubscriber<ComlaintChatBean>(mContext, isShowDialog) {

                    @Override
                    protected void onSuccess(ComlaintChatBean comlaintChatBean) {
                        mView.showChatList(comlaintChatBean);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showToast(failureMsg);
                    }

                    @Override
                    public void onApiError(int code, String msg) {
                        // super.onApiError runs before showErrorCode, so the base reaction to the
                        // error code still happens.
                        super.onApiError(code, msg);
                        mView.showErrorCode(code, msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.onSubmitFinished();
                    }
                }));
    }

    /**
     * position is never sent. It is only echoed back to showUpload or showMessage so
     * the view can tell which item the result belongs to.
     */
    @Override
    public void postChat(List<File> params, final int position) {
        // All given files go up as one multipart request. Because the result or failure message is
        // routed back with position, several uploads can be pending and still be matched to their
        // items.
        mRxManage.add(mModel.requestUpload(params)
                .subscribe(new ApiSubscriber<UploadBean>(mContext, false) {

                    @Override
                    protected void onSuccess(UploadBean uploadBean) {
                        mView.showUpload(uploadBean, position);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showMessage(failureMsg, position);
                    }
                }));
    }

    /**
     * position is echoed back the same way, to showPostChat on success and to
     * showMessageWithCode on failure.
     */
    @Override
    public void postChat(HashMap<String, String> map, final int position) {
        mRxManage.add(mModel.requestPostChat(map)
                .subscribe(new ApiSubscriber<PostComplaintChatBean>(mContext, false) {

                    @Override
                    protected void onSuccess(PostComplaintChatBean comlaintChatBean) {
                        mView.showPostChat(comlaintChatBean, position);
                    }

                    @Override
                    public void onApiError(int code, String msg) {
                        // This override only calls super, so API errors get just the base handling
                        // and no extra view call.
                        super.onApiError(code, msg);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showMessageWithCode(failureMsg, position);
                    }


                }));
    }

    @Override
    public void refreshStatus(HashMap<String, String> params, boolean isShowDialog) {
        // The subscriber is built with false whatever isShowDialog holds. With no onSuccess
        // override and an empty showToast, neither the result nor a failure message reaches the
        // view.
        mRxManage.add(mModel.requestClose(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, false) {

                    @Override
                    public void showToast(String failureMsg) {
                    }

                }));
    }

    /**
     * On code 200 the view gets showResult. Both a non-200 message and a failure message
     * are toasted directly through ToastUitl, not through the view.
     */
    @Override
    public void completeSuggest(HashMap map) {
        // This uses the same requestSubmit call as submitComplete but takes a raw HashMap.
        mRxManage.add(mModel.requestSubmit(map)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse.getCode() == 200) {
                            mView.showResult(commonResponse);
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
