/*
 * Declares the roles for fetching WeatherDetails. The model maps a parameter map to an Observable
 * of WeatherDetails. The view, which does not extend LoadingView, gets either showWeather or
 * showError with a message.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.WeatherDetails;

import rx.Observable;

public class WeatherContract {

    public interface WeatherView {

        void showWeather(WeatherDetails weatherDetails);

        void showError(String errorMsg);

    }

    public interface WeatherModel extends BaseModel {

        Observable<WeatherDetails> fetchWeather(HashMap hashMap);

    }

    public static abstract class WeatherPresenter extends BasePresenter<WeatherView, WeatherModel> {

        public abstract void loadWeather(HashMap hashMap, boolean posterized);

    }

}
