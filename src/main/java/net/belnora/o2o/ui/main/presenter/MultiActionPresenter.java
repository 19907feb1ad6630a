/*
 * Runs four separate model requests, fetchFirst to fetchFourth, each with the same handling. A
 * code-200 response goes to the view's showResult, any other code only toasts the server message,
 * and a failed request toasts the error and stops loading. All four report through the same
 * showResult, so the view must track which request it issued.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.MultiCommonContract;

public class MultiActionPresenter extends MultiCommonContract.MultiCommonPresenter {
    /**
     * Each subscription is added to mRxManage, so several requests can be in flight together.
     */
    @Override
    public void loadFirst(HashMap map) {
        mRxManage.add(mModel.fetchFirst(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                // For example, a response with code 500 never reaches the view; only its message
                // appears as a toast.
                if (commonResponse.getCode() == 200) {
                    mView.showResult(commonResponse);
                } else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            // The error path also calls stopLoading, which the non-200 branch does not.
            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }

    /**
     * Same handling as loadFirst but calls fetchSecond.
     */
    @Override
    public void loadSecond(HashMap map) {
        mRxManage.add(mModel.fetchSecond(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                if (commonResponse.getCode() == 200) {
                    mView.showResult(commonResponse);
                } else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }

    /**
     * Same handling as loadFirst but calls fetchThird.
     */
    @Override
    public void loadThird(HashMap map) {
        mRxManage.add(mModel.fetchThird(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                if (commonResponse.getCode() == 200) {
                    mView.showResult(commonResponse);
                } else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }

    /**
     * Same handling as loadFirst but calls fetchFourth.
     */
    @Override
    public void loadFourth(HashMap map) {
        mRxManage.add(mModel.fetchFourth(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse commonResponse) {
                if (commonResponse.getCode() == 200) {
                    mView.showResult(commonResponse);
                } else {
                    ToastUitl.showShort(commonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }
}
