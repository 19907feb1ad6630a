/*
 * Handles the apply screen's two actions: fetching the application info and revoking it. Both
 * subscriptions are registered with mRxManage, and both build ApiSubscriber with true whatever
 * showLoading holds. The revoke result reaches the view only when its code is 200. Any other code,
 * and any message from the subscriber, is shown as a short toast through ToastUitl instead of
 * going to the view.
 */
package net.belnora.o2o.ui.villagein.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.ApplyForBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.villagein.contract.ApplyForContract;

/**
 * 申请 Presenter
 */
public class ApplyPresenter extends ApplyForContract.ApplyForPresenter {

    /** 请求申请信息 */
    @Override
    public void submitApply(HashMap<String, String> params, boolean showLoading) {
        // The result and messages go to the view. Network errors get the base handling first, then
        // showEmpty.
        mRxManage.add(mModel.requestApply(params).subscribe(new ApiSubscriber<ApplyForBean>(mContext, true) {

            @Override
            protected void onSuccess(ApplyForBean rst) {
                    mView.showApplyFor(rst);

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

    /**
     * 撤回
     */
    @Override
    public void revokeApply(HashMap params, boolean showLoading) {
        mRxManage.add(mModel.requestRevoke(params).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {

            @Override
            protected void onSuccess(CommonResponse rst) {
                // Example: a reply with code 200 reaches showRevokeResult; one with code 400 only
                // shows its getMsg text as a toast, and the view gets no callback.
                if (rst.getCode()==200) {
                    mView.showRevokeResult(rst);

                }else{
                    ToastUitl.showShort(rst.getMsg());
                }

            }

            @Override
            public void showToast(String msg) {
                ToastUitl.showShort(msg);

            }

        }));

    }

}
