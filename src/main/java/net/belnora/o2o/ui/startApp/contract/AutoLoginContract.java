/*
 * Declares the auto-login contract: AutoLoginModel turns a parameter map into an Observable of
 * LoginBean, AutoLoginView receives that bean or an error status, and the abstract Presenter is
 * bound to this view and model through BasePresenter's type parameters.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.LoginBean;

import rx.Observable;

public class AutoLoginContract {

    public interface AutoLoginModel extends BaseModel {
        Observable<LoginBean> requestLogin(HashMap params);//自动登录
    }

    public interface AutoLoginView extends LoadingView {
        void showLogin(LoginBean loginBean);//自动登录
        void showError(String status);
    }


    public static abstract class Presenter extends BasePresenter<AutoLoginContract.AutoLoginView, AutoLoginContract.AutoLoginModel> {

        /**
         * 自动登陆
         *
         * @param param
         * @param isShow
         */
        public abstract void login(HashMap<String, String> param, boolean isShow);
    }
}
