/*
 * Drives the notice detail screen. It loads the detail through the model and hands it to the view,
 * and it posts a like-type action whose outcome goes back to the view as success or error. Both
 * subscriptions are registered with mRxManage.
 */
package net.belnora.o2o.ui.communitynews.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunityNewsDetailBean;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsDetailContract;

/**
 * Describe:公告详情
 */

public class CommunityNewsDetailPresenterImpl extends CommunityNewsDetailContract.CommunityNewsDetailPresenter {
    @Override
    public void submitNewsAction(HashMap<String,String> maps,boolean isShow) {
        mRxManage.add(mModel.postNewsAction(maps).subscribe(new ApiSubscriber<CommonResponse>(mContext,isShow) {
            @Override
            protected void onSuccess(CommonResponse data) {
                // Only code 200 reaches onLikeSuccess. Any other code shows the server message as
                // a short toast, and the view is not told.
                if(data.getCode()==200){
                    mView.onLikeSuccess(data);
                }else{
                    ToastUitl.showShort(data.getMsg());
                }
            }

            // Error messages are routed to the view's onLikeError instead of being shown as a
            // toast.
            @Override
            public void showToast(String msg) {
                mView.onLikeError(msg);
            }
        }));
    }

    @Override
    public void loadNewsDetail(HashMap<String, String> map) {
        mRxManage.add(mModel.loadNewsDetail(map).subscribe(new ApiSubscriber<CommunityNewsDetailBean>(mContext) {
            @Override
            protected void onSuccess(CommunityNewsDetailBean data) {
                mView.showNewsDetail(data);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            // Runs the base network-error handling first, then hides the view's loading state.
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.hideLoading();
            }
        }));
    }

}
