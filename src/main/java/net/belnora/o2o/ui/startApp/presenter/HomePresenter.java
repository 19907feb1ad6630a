/*
 * Presenter for the home screen that sends model requests and routes each response to a view
 * callback. Each method subscribes to one model request through an ApiSubscriber and adds the
 * subscription to mRxManage. The success bean goes to a matching show method, and most methods
 * pass failure messages to showMessage, showError or showToast. Where a method takes an isShow
 * flag, it goes straight to the ApiSubscriber; loadUserInfo always passes false.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.HomeContract;

public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void refreshUserInfo(HashMap map, boolean isShow) {
        // Fetches requestMessages and passes the MainMessageBean to showMessages; failure text
        // goes to showMessage.
        mRxManage.add(mModel.requestMessages(map).subscribe(new ApiSubscriber<MainMessageBean>(mContext, isShow) {
            @Override
            protected void onSuccess(MainMessageBean mMainMessageBean) {
                mView.showMessages(mMainMessageBean);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }
        }));
    }


    @Override
    public void loadUserInfo(HashMap<String, String> map) {
        // Passes false as the ApiSubscriber flag whatever the caller wants, unlike the other
        // methods here, which take isShow.
        mRxManage.add(mModel.requestUserInfo(map).subscribe(new ApiSubscriber<LoginBean.UserInfoBean>(mContext, false) {
            @Override
            protected void onSuccess(LoginBean.UserInfoBean mUserInfoBean) {
                mView.showUserInfo(mUserInfoBean);
            }

            @Override
            public void showToast(String message) {
                // User-info failures go to showError, while the other home requests send theirs to
                // showMessage or showToast.
                mView.showError(message);
            }

        }));
    }

    @Override
    public void loadMessages(HashMap map, boolean isShow) {
        // Sends requestRedPoint and hands the RedPointBean to showRedPoint.
        mRxManage.add(mModel.requestRedPoint(map).subscribe(new ApiSubscriber<RedPointBean>(mContext, isShow) {
            @Override
            protected void onSuccess(RedPointBean RedPointBean) {
                mView.showRedPoint(RedPointBean);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }
        }));
    }

    @Override
    public void loadRedPoint(HashMap map, boolean isShow) {
        // Sends requestDoorKeys, and the DoorKeysBean reaches showDoorKeys.
        mRxManage.add(mModel.requestDoorKeys(map).subscribe(new ApiSubscriber<DoorKeysBean>(mContext, isShow) {
            @Override
            protected void onSuccess(DoorKeysBean RedPointBean) {
                mView.showDoorKeys(RedPointBean);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }
        }));
    }


    @Override
    public void checkUpdate(HashMap map, boolean isShow) {
        mRxManage.add(mModel.requestResult(map).subscribe(new ApiSubscriber<CommonResponse>(mContext, isShow) {
            @Override
            protected void onSuccess(CommonResponse mCommonResponse) {

            }

            @Override
            public void showToast(String message) {

            }
        }));

    }



    @Override
    public void loadDoorKeys(HashMap map, boolean isShow) {
        // Sends requestUpdate and gives the UpdateBean to showUpdate; failure text reaches the
        // view's showToast.
        mRxManage.add(mModel.requestUpdate(map).subscribe(new ApiSubscriber<UpdateBean>(mContext, isShow) {
            @Override
            protected void onSuccess(UpdateBean updateBean) {
                mView.showUpdate(updateBean);
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }
        }));
    }


}
