/*
 * Presenter for the automatic login flow, with a single login method that sends requestLogin
 * through the model and passes the caller's isShow to the ApiSubscriber. Unlike
 * LoginPresenter.login, it takes that flag and has no code or captcha step.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.ui.startApp.contract.AutoLoginContract;

public class QuickLoginPresenter extends AutoLoginContract.Presenter {
    @Override
    public void login(HashMap<String, String> map, boolean isShow) {
        // The subscription is kept in mRxManage; success goes to showLogin and failure messages
        // go to showError.
        mRxManage.add(mModel.requestLogin(map).subscribe(new ApiSubscriber<LoginBean>(mContext, isShow) {
            @Override
            protected void onSuccess(LoginBean mLoginBean) {
                // The LoginBean reaches the view unchanged; any check of its contents is left to
                // showLogin.
                mView.showLogin(mLoginBean);
            }

            @Override
            public void showToast(String message) {
                mView.showError(message);
            }

        }));
    }


}
