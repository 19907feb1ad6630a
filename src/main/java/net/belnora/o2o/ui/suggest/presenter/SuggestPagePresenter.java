/*
 * Loads the list for the refreshable suggestion/complaint page. loadSuggestList subscribes to the
 * model's requestSuggestList with the caller's dialog flag, registers the subscription with
 * mRxManage, and sends the result, failure message or network-error signal to the view.
 */
package net.belnora.o2o.ui.suggest.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.ui.suggest.contract.SuggestRefreshContract;

/**
 * 意见、投诉列表页面
 */
public class SuggestPagePresenter extends SuggestRefreshContract.Presenter {

    /**
     * The list goes to the view unchanged. Network errors run the base handling first and then
     * onLoadFinished; other failures go to showError.
     */
    @Override
    public void loadSuggestList(HashMap<String, String> params, boolean isShowDialog) {
        // This mirrors SuggestListPresenter.loadSuggestList step for step but works against
        // SuggestRefreshContract, whose Model interface SuggestPageApiModel implements.
        mRxManage.add(mModel.requestSuggestList(params)
                .subscribe(new ApiSubscriber<SuggestListBean>(mContext, isShowDialog) {

                    @Override
                    protected void onSuccess(SuggestListBean suggestListBean) {
                        mView.showSuggestList(suggestListBean);
                    }

                    @Override
                    public void showToast(String failureMsg) {
                        mView.showError(failureMsg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.onLoadFinished();
                    }
                }));
    }

}
