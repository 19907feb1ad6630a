/*
 * Drives the application details screen: each method subscribes to one ApplyForDetailsRemote call,
 * registers the subscription with mRxManage, and forwards the result or message to the view.
 * Uploads and chat page loads carry a list position into their callbacks, so the view can update
 * the matching item. Only loadDetails also reacts to network errors, running the base handling and
 * then showEmpty. loadDetails, loadChatList and loadChatPage pass the caller's showLoading flag to
 * ApiSubscriber; uploads and replies pass false.
 */
package net.belnora.o2o.ui.villagein.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ApplyForDetailsBean;
import net.belnora.o2o.bean.ApplyForDetailsChatItemBean;
import net.belnora.o2o.bean.ApplyForDetailsChatListBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.villagein.contract.ApplyForDetailsContract;

/**
 * 申请详情 Presenter
 */
public class ApplyForDetailsPresenter extends ApplyForDetailsContract.ApplyForDetailsPresenter {

    /**
     * 上传图片
     */
    @Override
    public void uploadImages(List<File> files, final int position) {
        // position is final so the anonymous subscriber can capture it. Both the result and any
        // message are routed back with it: an upload started from item 2 calls
        // showUploadResult(rst, 2).
        mRxManage.add(mModel.uploadFiles(files).subscribe(new ApiSubscriber<UploadBean>(mContext, false){

            @Override
            protected void onSuccess(UploadBean rst) {
                mView.showUploadResult(rst,position);

            }

            @Override
            public void showToast(String msg) {
                // Messages for an upload go to showItemMessage with the position, not to a
                // screen-wide message.
                mView.showItemMessage(msg,position);
            }
        }));

    }

    /**
     * 加载详情
     */
    @Override
    public void loadDetails(HashMap<String, String> params, final boolean showLoading) {
        mRxManage.add(mModel.requestDetails(params).subscribe(new ApiSubscriber<ApplyForDetailsBean>(mContext,showLoading) {

            @Override
            protected void onSuccess(ApplyForDetailsBean rst) {
                mView.showDetails(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onNetworkError() {
                // The base handler runs first, then the view switches to its empty state.
                super.onNetworkError();
                mView.showEmpty();

            }

        }));

    }

    /**
     * 加载列表
     */
    @Override
    public void loadChatList(HashMap<String, String> params, final boolean showLoading) {
        mRxManage.add(mModel.requestChatList(params).subscribe(new ApiSubscriber<ApplyForDetailsChatListBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(ApplyForDetailsChatListBean rst) {
                mView.showChatList(rst);

            }

            @Override
            public void showToast(String msg) {
                // Chat list messages go to showMessage, not to showError as they do for the
                // details.
                mView.showMessage(msg);

            }
        }));

    }

    /**
     * 加载内容
     */
    @Override
    public void loadChatPage(HashMap<String, String> params, final boolean showLoading, final int position) {
        mRxManage.add(mModel.requestChatItem(params).subscribe(new ApiSubscriber<ApplyForDetailsChatItemBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(ApplyForDetailsChatItemBean rst) {
                mView.showChatItem(rst, position);

            }

            @Override
            public void showToast(String msg) {
                mView.showPhotoUrl(msg, position);

            }

        }));

    }

    /**
     * 提交回复
     */
    @Override
    public void submitReply(HashMap<String, String> params, boolean showLoading) {
        mRxManage.add(mModel.requestReply(params).subscribe(new ApiSubscriber<CommonResponse>(mContext, false) {

            @Override
            public void showToast(String msg) {

            }

        }));

    }

}
