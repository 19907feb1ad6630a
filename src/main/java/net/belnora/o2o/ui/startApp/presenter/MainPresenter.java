/*
 * Presenter for the main screen covering user type, charge state, update checks, a finance
 * submission and logout. Each method subscribes to one model request through an ApiSubscriber and
 * adds the subscription to mRxManage. It sends the success bean to a view method and passes
 * failure messages to a separate view callback for each method. loadChargeState is the only one
 * that also overrides onNetworkError. requestFinanceInfo always passes true where the others pass
 * isShow.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.UserStateContract;

public class MainPresenter extends UserStateContract.Presenter {

    @Override
    public void loadUserType(HashMap<String, String> map, boolean isShow) {
        mRxManage.add(mModel.requestUserType(map).subscribe(new ApiSubscriber<CurrentUserType>(mContext, isShow) {
            @Override
            protected void onSuccess(CurrentUserType usertype) {
                // The CurrentUserType bean is passed through unchanged.
                mView.showUserType(usertype);
            }

            @Override
            public void showToast(String message) {
                // Failure messages arrive here and are handed to showError.
                mView.showError(message);
            }
        }));

    }


    @Override
    public void loadChargeState(HashMap<String, String> map, boolean isShow) {
        // Charge state has three outcomes: the bean goes to showChargeState, messages go to
        // showMessage, and network errors go to showRefreshing.
        mRxManage.add(mModel.requestChargeState(map).subscribe(new ApiSubscriber<MyChargeStateBean>(mContext, isShow) {
            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            @Override
            protected void onSuccess(MyChargeStateBean mChargeStateBean) {
                mView.showChargeState(mChargeStateBean);
            }

            @Override
            public void onNetworkError() {
                // On a network error the view is asked to show its refreshing state instead of
                // receiving a message.
                mView.showRefreshing();
            }
        }));


    }

    @Override
    public void checkUpdate(HashMap map, boolean isShow) {
        // Same update check as in the other presenters: the UpdateBean goes to showUpdate and
        // failure text goes to showToast.
        mRxManage.add(mModel.requestUpdate(map).subscribe(new ApiSubscriber<UpdateBean>(mContext, isShow) {

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }

            @Override
            protected void onSuccess(UpdateBean updateBean) {
                mView.showUpdate(updateBean);
            }
        }));

    }


    @Override
    public void requestFinanceInfo(HashMap map) {
        // Sends requestSubmit and hands the whole CommonResponse to showResult without checking
        // its code; failures go to showFinanceError.
        mRxManage.add(mModel.requestSubmit(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, true) {
            @Override
            protected void onSuccess(CommonResponse mCommonResponse) {
                mView.showResult(mCommonResponse);
            }

            @Override
            public void showToast(String message) {
                mView.showFinanceError(message);
            }
        }));
    }

    @Override
    public void logout(HashMap map, boolean isShow) {
        // Failures go to showWarning; showSuccess runs only on success.
        mRxManage.add(mModel.requestRemove(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, isShow) {
            @Override
            protected void onSuccess(CommonResponse mCommonResponse) {
                // The full CommonResponse is passed on, so the view can read its code and msg
                // itself.
                mView.showSuccess(mCommonResponse);
            }

            @Override
            public void showToast(String message) {
                mView.showWarning(message);
            }
        }));
    }


}
