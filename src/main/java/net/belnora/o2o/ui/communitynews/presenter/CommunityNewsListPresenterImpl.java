/*
 * Loads a page of community notices through the model and passes either the result or the failure
 * message to the view. The subscription is registered with mRxManage.
 */
package net.belnora.o2o.ui.communitynews.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommunityNewsBean;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsContract;

public class CommunityNewsListPresenterImpl extends CommunityNewsContract.CommunityNewsListPresenter {
    @Override
    public void getCommunityNews(HashMap<String, String> params,boolean isShowDialog) {
        mRxManage.add(mModel.loadNewsList(params).subscribe(new ApiSubscriber<CommunityNewsBean>(mContext,isShowDialog) {
            @Override
            protected void onSuccess(CommunityNewsBean data) {
                mView.onNewsLoaded(data);
            }

            @Override
            public void showToast(String msg) {
                mView.onLoadFailed(msg);
            }

            // Overrides without calling super, so on a network failure only hideLoading runs.
            @Override
            public void onNetworkError() {
                mView.hideLoading();
            }

        }));

    }
}
