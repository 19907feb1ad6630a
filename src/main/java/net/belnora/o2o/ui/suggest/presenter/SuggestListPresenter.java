/*
 * Drives the suggestion/complaint list view with two operations: loading the list, and submitting
 * an action on one item whose result comes back with that item's position and type. Both subscribe
 * an ApiSubscriber to the model's Observable and add it to mRxManage. mModel, mView, mContext and
 * mRxManage are not declared here and come from the contract's Presenter base.
 */
package net.belnora.o2o.ui.suggest.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.ui.suggest.contract.SuggestListContract;

/**
 * 意见/投诉列表页面
 */
public class SuggestListPresenter extends SuggestListContract.Presenter {

    @Override
    public void loadSuggestList(HashMap<String, String> params, boolean isShowDialog) {
        // The list is shown unchanged. A network error runs the base handling and then
        // onLoadFinished, and other failure messages go to showError.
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

    /**
     * position and type are never sent. They are only handed back to showResult so the
     * view can update the item that was acted on.
     */
    @Override
    public void submitWithResult(HashMap params, final int position, final String type) {
        mRxManage.add(mModel.requestSubmit(params)
                .subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
                    @Override
                    protected void onSuccess(CommonResponse commonResponse) {
                        // Only code 200 reaches showResult. For example, a response with code 500
                        // and msg "m" toasts "m" through ToastUitl, and the view is not told.
                        if (commonResponse.getCode() == 200) {
                            mView.showResult(commonResponse, position, type);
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

}
