/*
 * Presenter for the announcement detail screen: each method subscribes to one model call, keeps
 * the subscription in mRxManage and forwards the outcome to the view. A reply carrying code 200
 * counts as success; any other code, or error text from the subscriber, reaches the user as a
 * message. The view, model, context and mRxManage come from the base presenter and are used as
 * already set.
 */
package net.belnora.o2o.ui.bulletin.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.bulletin.contract.AnnouncementDetailContract;

public class AnnouncementDetailPresenterImpl extends AnnouncementDetailContract.AnnouncementDetailPresenter {
    @Override
    public void postCommentAndRefresh(HashMap<String, String> map, boolean isRefresh) {
        // Passes false rather than isRefresh. Success and error text are both passed to the view.
        mRxManage.add(mModel.postComment(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, false) {
            @Override
            protected void onSuccess(CommonResponse data) {
                // Only code 200 reaches onCommentSuccess; a reply with code 500, for example,
                // shows its msg through showError instead.
                if (data.getCode() == 200) {
                    mView.onCommentSuccess(data);
                } else {
                    mView.showError(data.getMsg());
                }
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

        }));
    }

    @Override
    public void loadDetail(HashMap<String, String> map, boolean isRefresh) {
        // isRefresh is handed to the subscriber unchanged, while both comment calls fix the flag.
        mRxManage.add(mModel.fetchDetail(map).subscribe(new ApiSubscriber<BulletinDetailBean>(mContext, isRefresh) {
            @Override
            protected void onSuccess(BulletinDetailBean data) {
                mView.showDetail(data);
            }

            @Override
            public void onNetworkError() {
                // super runs first so the base subscriber's own network-error handling still
                // happens before the view stops loading.
                super.onNetworkError();
                mView.stopLoading();
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));
    }

    @Override
    public void postComment(HashMap<String, String> map) {
        // This subscriber is built with true. A non-200 reply is shown as a toast directly, not
        // through the view.
        mRxManage.add(mModel.deleteComment(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse data) {
                if (data.getCode() == 200) {
                    mView.onCommentSuccess(data);
                } else {
                    ToastUitl.showShort(data.getMsg());
                }
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

        }));
    }
}
