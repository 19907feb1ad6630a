/*
 * Defines the login screen contract. LoginModel returns Observables for a login, a captcha and a
 * code request, each from a raw map. LoginView receives the matching beans and several
 * string-status callbacks. Presenter ties the view and model together through BasePresenter's
 * generics.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.LoginBean;

import rx.Observable;

public class LoginContract {

    public interface LoginModel extends BaseModel {
        Observable<LoginBean> requestLogin(HashMap params);//密码，验证码登录
        Observable<CaptchaBean> requestCaptcha(HashMap params);//发送验证码
        Observable<CommonResponse> requestCode(HashMap params);//查询微信登陆账号是否存在

    }

    /**
     * Extends LoadingView, so the login screen also takes the base loading callbacks besides the
     * show methods below.
     */
    public interface LoginView extends LoadingView {
        void showLogin(LoginBean loginBean);//密码，验证码登录
        void showCaptcha(CaptchaBean captchaBean);//发送验证码
        void showResult(CommonResponse commonResponse);//查询微信登陆账号是否存在
        void showError(String status);
        void showToast(String status);
        void showMessage(String status);
        /**
         * The only callback in this view with a second, int argument; this interface does not fix
         * what its values mean.
         */
        void showCountdown(String status,int type);
    }


    /**
     * sendCode goes through requestCode, getCaptcha through requestCaptcha and login through
     * requestLogin.
     */
    public static abstract class Presenter extends BasePresenter<LoginView, LoginContract.LoginModel> {


        /**
         * 密码，验证码登录
         *
         * @param param
         */
        public abstract void login(HashMap<String, String> param);

        /**
         * 发送验证码
         *
         * @param param
         */
        public abstract void sendCode(HashMap<String, String> param);



        /**
         *  请求微信登陆操作
         */
        public abstract void getCaptcha(HashMap<String, String>param);

    }
}
