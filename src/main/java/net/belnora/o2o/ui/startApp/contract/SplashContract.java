package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.o2o.bean.SplashBean;

import rx.Observable;

public class SplashContract {


    public interface SplashModel extends BaseModel {
        Observable<SplashBean> getSplashInfo(HashMap params);//获取启动页信息
        Observable<AccessTokenBean> getAccessToken(HashMap params);
    }

    public interface SplashView {
        void onSplashInfo(SplashBean splashBean);//获取启动页信息
        void onAccessToken(AccessTokenBean accessTokenBean);
        /**
         * The only failure callback for both requests, so it cannot tell which one failed.
         */
        void onRequestFailed(String code);
    }


    /**
     * getSplashInfo takes Integer values, while getAccessToken takes Strings. Both reach the model
     * as raw maps, and neither has an isShow flag.
     */
    public static abstract class SplashPresenter extends BasePresenter<SplashView, SplashModel> {

        /**
         * 获取启动页信息
         *
         * @param param
         */
        public abstract void getSplashInfo(HashMap<String, Integer> param);

        /**
         * 获取token
         *
         * @param param
         */
        public abstract void getAccessToken(HashMap<String, String> param);

    }
}
