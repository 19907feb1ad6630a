/*
 * Presenter for login that asks the model for a verification code, a login and a captcha, adding
 * each subscription to mRxManage. sendCode is the method that inspects response codes. Code 414
 * switches the view to its countdown whether it arrives in a successful response or as an API
 * error. sendCode also overrides showToast with an empty body. login and getCaptcha forward the
 * bean on success and pass failure text to showError and showToast respectively.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.ui.startApp.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void sendCode(HashMap<String, String> map) {
        // Uses the single-argument ApiSubscriber constructor, so no display flag is chosen here.
        mRxManage.add(mModel.requestCode(map).subscribe(new ApiSubscriber<CommonResponse>(mContext) {
            @Override
            protected void onSuccess(CommonResponse mCommonResponse) {
                // Worked cases: code 200 passes the whole response to showResult; 414 passes its
                // msg together with 414 to showCountdown; any other code, such as 500, only toasts
                // msg.
                if (mCommonResponse.getCode() == 200) {
                    mView.showResult(mCommonResponse);
                } else if (mCommonResponse.getCode() == 414) {
                    mView.showCountdown(mCommonResponse.getMsg(), 414);
                } else {
                    ToastUitl.showShort(mCommonResponse.getMsg());
                }
            }

            @Override
            public void onApiError(int code, String error) {
                // An API error with code 414 gets the same countdown as a 414 response; any other
                // code shows the error text through showMessage.
                if (code == 414) {
                    mView.showCountdown(error, 414);
                } else {
                    mView.showMessage(error);
                }
            }

            @Override
            public void showToast(String message) {
            }
        }));
    }

    @Override
    public void login(HashMap<String, String> map) {
        mRxManage.add(mModel.requestLogin(map).subscribe(new ApiSubscriber<LoginBean>(mContext) {
            @Override
            protected void onSuccess(LoginBean mCaptchaBean) {
                // The LoginBean is handed to showLogin without any code check, unlike sendCode.
                mView.showLogin(mCaptchaBean);
            }

            @Override
            public void showToast(String message) {
                mView.showError(message);
            }
        }));
    }

    @Override
    public void getCaptcha(HashMap<String, String> map) {
        mRxManage.add(mModel.requestCaptcha(map).subscribe(new ApiSubscriber<CaptchaBean>(mContext) {
            @Override
            protected void onSuccess(CaptchaBean mCaptchaBean) {
                mView.showCaptcha(mCaptchaBean);
            }

            @Override
            public void showToast(String message) {
                // Captcha failures use the view's showToast, while login failures above go to
                // showError.
                mView.showToast(message);
            }
        }));
    }

}
