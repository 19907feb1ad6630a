/*
 * Sends the requests behind the repair chat screen through mModel and hands each result back to
 * mView. These requests confirm or evaluate a repair, load the chat list, upload images, post a
 * message and record an action. Each request is subscribed with an ApiSubscriber, and that
 * subscription is added to mRxManage. The upload and post calls pass chatAdapterPosition unchanged
 * to both their success and failure callbacks, so the view can update the matching chat item.
 * submitChat and sendRepairComment check the response code before calling the view; the other
 * methods pass results straight through.
 */
package net.belnora.o2o.ui.repair.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostRepairChatBean;
import net.belnora.o2o.bean.RepairChatBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.repair.contract.RepairChatContract;

/**
 * 描述:维保聊天
 */
public class RepairChatPresenter extends RepairChatContract.RepairChatBasePresenter {

    /**
     * Sends params to mModel.confirmRepair. Its subscriber passes true as the second constructor
     * argument, as sendRepairComment does, while the upload and post calls pass false.
     */
    @Override
    public void submitChat(HashMap<String, String> params) {
        mRxManage.add(
                mModel.confirmRepair(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                // Only a code of exactly 200 reaches onCompleteSuccess. Any other
                                // code, for example 500, shows the response message as a short
                                // toast, and mView gets no callback.
                                if (commonResponse.getCode() == 200) {
                                    mView.onCompleteSuccess(commonResponse);
                                } else {
                                    ToastUitl.showShort(commonResponse.getMsg());
                                }
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.showToast(msg);
                            }
                        })
        );
    }

    /**
     * showDialog is passed straight to the ApiSubscriber constructor, so the caller picks it for
     * each load. The other requests in this class fix that argument themselves.
     */
    @Override
    public void loadChatList(HashMap<String, String> params, boolean showDialog) {
        mRxManage.add(
                mModel.getRepairChat(params)
                        .subscribe(new ApiSubscriber<RepairChatBean>(mContext, showDialog) {
                            @Override
                            protected void onSuccess(RepairChatBean repairChatBean) {
                                mView.showChatList(repairChatBean);
                            }

                            // A message sent to showToast is routed to onLoadMoreFailed, not to
                            // the view's showToast, so the list screen handles its own load
                            // failures.
                            @Override
                            public void showToast(String msg) {
                                mView.onLoadMoreFailed(msg);
                            }

                            // The base network-error handling runs first, and only then is the
                            // view told to stop refreshing.
                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                mView.stopRefresh();
                            }
                        })
        );
    }

    /**
     * chatAdapterPosition is captured by the anonymous subscriber. The value passed at call time
     * is the one reported back, whichever callback fires.
     */
    @Override
    public void uploadChatImages(List<File> fileList, int chatAdapterPosition) {
        mRxManage.add(
                mModel.uploadImages(fileList)
                        .subscribe(new ApiSubscriber<UploadBean>(mContext, false) {
                            @Override
                            protected void onSuccess(UploadBean uploadBean) {
                                // Success and failure both carry the same position, so each upload
                                // result can be matched to the chat row that started it.
                                mView.onUploadSuccess(uploadBean, chatAdapterPosition);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onUploadFailed(msg, chatAdapterPosition);
                            }
                        })
        );
    }

    /**
     * Follows the same pattern as uploadChatImages, but sends params to mModel.sendRepairChat and
     * reports onSendSuccess or onSendFailed for the caller's position.
     */
    @Override
    public void postChatMessage(HashMap<String, String> params, int chatAdapterPosition) {
        mRxManage.add(
                mModel.sendRepairChat(params)
                        .subscribe(new ApiSubscriber<PostRepairChatBean>(mContext, false) {
                            @Override
                            protected void onSuccess(PostRepairChatBean postRepairChatBean) {
                                mView.onSendSuccess(postRepairChatBean, chatAdapterPosition);
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.onSendFailed(msg, chatAdapterPosition);
                            }
                        })
        );

    }

    /**
     * Mirrors submitChat but sends params to mModel.submitEvaluation. Both end in
     * onCompleteSuccess, so that callback alone does not tell the view which request succeeded.
     */
    @Override
    public void sendRepairComment(HashMap params) {
        mRxManage.add(
                mModel.submitEvaluation(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                            @Override
                            protected void onSuccess(CommonResponse commonResponse) {
                                if (commonResponse.getCode() == 200) {
                                    mView.onCompleteSuccess(commonResponse);
                                } else {
                                    ToastUitl.showShort(commonResponse.getMsg());
                                }
                            }

                            @Override
                            public void showToast(String msg) {
                                mView.showToast(msg);
                            }
                        })
        );
    }

    /**
     * Sends params to mModel.cancelRepair. This subscriber overrides no onSuccess, so nothing here
     * reports a result to mView.
     */
    @Override
    public void recordChatAction(HashMap params, boolean showDialog) {
        mRxManage.add(
                mModel.cancelRepair(params)
                        .subscribe(new ApiSubscriber<CommonResponse>(mContext, false) {
                            @Override
                            public void showToast(String msg) {
                                // failures are ignored
                            }
                        })
        );
    }
}
