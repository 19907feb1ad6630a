/*
 * Presenter for the complaint comment screen: each method passes its parameter map to the model,
 * subscribes an ApiSubscriber to the returned observable, and adds that subscription to mRxManage.
 * The two load methods send the returned ComplaintCommentInfo to the view. On a network error they
 * switch the view to its error state. The two submit methods treat a response as a success only
 * when its code is 200. They have no network-error handling of their own, so a network failure
 * gets only ApiSubscriber's default behaviour.
 */
package net.belnora.o2o.ui.complaint.comment;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.ui.complaint.contract.ComplaintContract;

/**
 * 功能描述：点评
 */

public class ComplaintCommentPresenter extends ComplaintContract.ComplaintPresenter {

    @Override
    public void loadComments(HashMap<String, String> map) {
        // Server messages are routed to the view's own toast, not shown directly by the
        // subscriber.
        mRxManage.add(mModel.requestComments(map).subscribe(new ApiSubscriber<ComplaintCommentInfo>(mContext,true) {
            @Override
            protected void onSuccess(ComplaintCommentInfo complaintCommentInfo) {
                mView.showComments(complaintCommentInfo);
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }

            @Override
            public void onNetworkError() {
                // The base handling runs first, and then the view switches to its error state.
                super.onNetworkError();
                mView.showError();
            }
        }));
    }

    @Override
    public void loadCommentDetails(HashMap<String, String> map) {
        mRxManage.add(mModel.requestCommentDetails(map).subscribe(new ApiSubscriber<ComplaintCommentInfo>(mContext,true) {
            @Override
            protected void onSuccess(ComplaintCommentInfo complaintCommentInfo) {
                // Details reuse showComments, so the view renders list and detail responses
                // through the same method.
                mView.showComments(complaintCommentInfo);
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.showError();
            }
        }));
    }

    @Override
    public void submitComments(HashMap<String, String> map) {
        mRxManage.add(mModel.postComments(map).subscribe(new ApiSubscriber<CommonResponse>(mContext,true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                // A delivered response is not yet a success: only code 200 reaches
                // onSubmitSuccess. Any other code, for example 500, shows getMsg as a short toast
                // through ToastUitl, bypassing the view.
                if (commonResponse.getCode()==200){
                    mView.onSubmitSuccess(commonResponse);
                }else{
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }
        }));
    }

    @Override
    public void submitCommentDetails(HashMap<String, String> map) {
        // Like submitComments, this does not override onNetworkError, so a failed submit never
        // calls showError.
        mRxManage.add(mModel.postCommentDetails(map).subscribe(new ApiSubscriber<CommonResponse>(mContext,true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                if (commonResponse.getCode()==200){
                    mView.onSubmitSuccess(commonResponse);
                }else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }
        }));
    }
}
