/*
 * Issues two model requests whose results map to different view callbacks. For loadFirst, a
 * code-200 response goes to showThird, another code to a toast, and a failure toasts and calls
 * showNone. For loadSecond, code 200 goes to showFirst and any other code to showSecond, while a
 * failure toasts and stops loading.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.MultiActionContract;

public class OrderPresenter extends MultiActionContract.MultiActionPresenter {
    @Override
    public void loadFirst(HashMap map) {
        mRxManage.add(mModel.fetchFirst(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse response) {
                // Only code 200 is passed on, and it goes to showThird rather than showFirst.
                if (response.getCode() == 200) {
                    mView.showThird(response);
                } else {
                    ToastUitl.showShort(response.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                // A failed request leaves the view in its empty state through showNone.
                ToastUitl.showShort(message);
                mView.showNone();
            }
        }));

    }

    @Override
    public void loadSecond(HashMap map) {
        mRxManage.add(mModel.fetchSecond(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse response) {
                // Both outcomes reach the view with the full response, so it can read the message
                // or code itself; no toast is shown here.
                if (response.getCode() == 200) {
                    mView.showFirst(response);
                } else {
                    mView.showSecond(response);
                }
            }

            // A failed request toasts the message and stops loading instead of showing the empty
            // state.
            @Override
            public void showToast(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));

    }


}
