/*
 * Declares the weather contract: WeatherModel returns an Observable of WeatherNowBean from a raw
 * map, WeatherView receives that bean or an error code, and Presenter binds the two through
 * BasePresenter's generics; the view has no loading callbacks.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.WeatherNowBean;

import rx.Observable;

public class WeatherContract {

    public interface WeatherModel extends BaseModel {
        Observable<WeatherNowBean> requestWeather(HashMap params);
    }


    public interface WeatherView {

        void showWeather(WeatherNowBean weatherNowBean);

        void showError(String code);

    }


    public static abstract class Presenter extends BasePresenter<WeatherView, WeatherContract.WeatherModel>
    {
        /**
         * 获取天气主要数据
         * @param param
         * @param isShow
         */
        public abstract void loadWeather(HashMap param, boolean isShow);
    }
}
