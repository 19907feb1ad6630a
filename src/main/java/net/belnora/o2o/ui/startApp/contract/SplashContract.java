/*
 * Declares the splash contract: SplashModel returns Observables for splash data and an
 * AccessTokenBean from raw maps, SplashView receives each result or an error code, and
 * SplashPresenter binds both through BasePresenter's generics.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.o2o.bean.SplashBean;

import rx.Observable;

public class SplashContract {


    public interface SplashModel extends BaseModel {
        Observable<SplashBean> requestSplash(HashMap params);//获取启动页信息
        Observable<AccessTokenBean> requestAccessToken(HashMap params);
    }

    public interface SplashView {
        void showSplash(SplashBean splashBean);//获取启动页信息
        void showAccessToken(AccessTokenBean accessTokenBean);
        void showError(String code);
    }


    /**
     * loadSplash takes Integer values and loadAccessToken takes String values, while the model
     * methods accept raw maps, so these signatures are where value types get checked.
     */
    public static abstract class SplashPresenter extends BasePresenter<SplashView, SplashModel> {

        /**
         * 获取启动页信息
         *
         * @param param
         */
        public abstract void loadSplash(HashMap<String, Integer> param);

        /**
         * 获取token
         *
         * @param param
         */
        public abstract void loadAccessToken(HashMap<String, String> param);

    }
}
