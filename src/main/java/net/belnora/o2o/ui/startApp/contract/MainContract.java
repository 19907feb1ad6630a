/*
 * Collects the main screen's contract. MainModel returns Observables for weather, messages,
 * red-point state, updates and user info, each from a raw parameter map. MainView has a show
 * callback for each result, plus string-status callbacks for errors, toasts, dialogs and loading.
 * MainPresenter binds both through BasePresenter's generics. Several requests and callbacks repeat
 * HomeContract's, but the two are separate types, so a change to one does not reach the other.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;

import rx.Observable;

public class MainContract {

    public interface MainModel extends BaseModel {

        Observable<WeatherNowBean> requestWeather(HashMap params);//获取天气主要数据
        Observable<MainMessageBean> requestMessages(HashMap params);//获取更多用户信息
        Observable<RedPointBean> requestRedPoint(HashMap params);
        Observable<UpdateBean>requestUpdate(HashMap params);//版本更新
        Observable<LoginBean.UserInfoBean> requestUserInfo(HashMap params);



    }

    /**
     * Does not extend LoadingView; the showLoading(String) declared here is its own callback and
     * takes a status text.
     */
    public interface MainView {
         void showWeather(WeatherNowBean weatherNowBean);

         void showMessages(MainMessageBean messageBean);

         void showError(String status);

         void showMessage(String status);

         void showToast(String status);

         void showDialog(String status);
         void showLoading(String status);

         void showRedPoint(RedPointBean redPointBean);

         void showUpdate(UpdateBean updateBean);//版本更新

        void showUserInfo(LoginBean.UserInfoBean userInfoBean);


    }


    public static abstract class MainPresenter extends BasePresenter<MainView, MainModel>
    {

        /**
         * 获取天气主要数据
         * @param param
         * @param isShow
         */
        public abstract void loadWeather(HashMap param, boolean isShow);

        /**
         * 获取更多用户信息
         * @param param
         * @param isShow
         */
        public abstract void loadMessages(HashMap param, boolean isShow);

        /**
         * Takes a String-keyed map and no display flag, unlike the other loaders in this
         * presenter.
         */
        public abstract void loadUserInfo(HashMap<String, String> param);

        public abstract void loadRedPoint(HashMap param, boolean isShow);


        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap param, boolean isShow);
    }



}
