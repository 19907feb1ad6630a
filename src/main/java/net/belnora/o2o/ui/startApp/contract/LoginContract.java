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
        Observable<LoginBean> login(HashMap params);//密码，验证码登录
        Observable<CaptchaBean> sendCaptcha(HashMap params);//发送验证码
        Observable<CommonResponse> checkWeChatAccount(HashMap params);//查询微信登陆账号是否存在

    }

    /**
     * Extends LoadingView, so an implementation must also supply the loading callbacks besides
     * these results.
     */
    public interface LoginView extends LoadingView {
        void onLoginSuccess(LoginBean loginBean);//密码，验证码登录
        void onCaptchaSent(CaptchaBean captchaBean);//发送验证码
        void onWeChatAccountChecked(CommonResponse commonResponse);//查询微信登陆账号是否存在
        void onLoginFailed(String status);
        void onCaptchaFailed(String status);
        void onWeChatAccountCheckFailed(String status);
        /**
         * A generic failure callback that carries an int type alongside the status string.
         */
        void onRequestFailed(String status,int type);
    }


    /**
     * For the WeChat step, the presenter method is named weChatLogin, while the model call is
     * checkWeChatAccount.
     */
    public static abstract class LoginPresenter extends BasePresenter<LoginView, LoginContract.LoginModel> {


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
        public abstract void sendCaptcha(HashMap<String, String> param);



        /**
         *  请求微信登陆操作
         */
        public abstract void weChatLogin(HashMap<String, String>param);

    }
}
