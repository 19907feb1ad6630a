/*
 * Loads the application history through the model and hands it to the view. A result goes to
 * showHistory and a message goes to showError; a network error first gets ApiSubscriber's own
 * handling and then showEmpty. The subscription is added to mRxManage, and the caller's
 * showLoading flag is passed to the subscriber.
 */
package net.belnora.o2o.ui.villagein.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ApplyForHistoryBean;
import net.belnora.o2o.ui.villagein.contract.ApplyForHistoryContract;

/**
 * 申请历史 Presenter
 */
public class ApplyForHistoryPresenter extends ApplyForHistoryContract.ApplyForHistoryPresenter {

    /**
     * 加载
     */
    @Override
    public void loadHistory(HashMap params, final boolean showLoading) {
        mRxManage.add(mModel.requestHistory(params).subscribe(new ApiSubscriber<ApplyForHistoryBean>(mContext, showLoading) {

            @Override
            protected void onSuccess(ApplyForHistoryBean rst) {
                mView.showHistory(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mView.showEmpty();
            }

        }));

    }

}
