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

    /**
     * Overlaps HomeModel. User info, main message, red point and update exist in both with the
     * same result types, so changing one of those beans affects both screens.
     */
    public interface MainModel extends BaseModel {

        Observable<WeatherNowBean> getWeatherNow(HashMap params);//获取天气主要数据
        Observable<MainMessageBean> getMainMessage(HashMap params);//获取更多用户信息
        Observable<RedPointBean> getRedPoint(HashMap params);
        Observable<UpdateBean>checkUpdate(HashMap params);//版本更新
        Observable<LoginBean.UserInfoBean> getUserInfo(HashMap params);



    }

    /**
     * Unlike HomeView, every request here has its own failure callback. The view does not extend
     * LoadingView.
     */
    public interface MainView {
         void onWeatherNow(WeatherNowBean weatherNowBean);

         void onMainMessage(MainMessageBean messageBean);

         void onWeatherFailed(String status);

         void onMainMessageFailed(String status);

         void onRedPointFailed(String status);

         void onUpdateFailed(String status);
         void onUserInfoFailed(String status);

         void onRedPoint(RedPointBean redPointBean);

         void onUpdateInfo(UpdateBean updateBean);//版本更新

        void onUserInfo(LoginBean.UserInfoBean userInfoBean);


    }


    public static abstract class MainPresenter extends BasePresenter<MainView, MainModel>
    {

        /**
         * 获取天气主要数据
         * @param param
         * @param isShow
         */
        public abstract void getWeatherNow(HashMap param, boolean isShow);

        /**
         * 获取更多用户信息
         * @param param
         * @param isShow
         */
        public abstract void getMainMessage(HashMap param, boolean isShow);

        /**
         * The only method here without isShow and the only one taking a typed String map.
         */
        public abstract void getUserInfo(HashMap<String, String> param);

        public abstract void getRedPoint(HashMap param, boolean isShow);


        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap param, boolean isShow);
    }



}
