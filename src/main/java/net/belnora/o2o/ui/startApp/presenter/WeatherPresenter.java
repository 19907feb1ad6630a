/*
 * Presenter that loads current weather. loadWeather sends requestWeather with the given map and
 * adds the subscription to mRxManage. It then hands the WeatherNowBean to showWeather and any
 * failure text to showError, passing isShow through to the ApiSubscriber.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.ui.startApp.contract.WeatherContract;

public class WeatherPresenter extends WeatherContract.Presenter {
    @Override
    public void loadWeather(HashMap map, boolean isShow) {
        mRxManage.add(mModel.requestWeather(map).subscribe(new ApiSubscriber<WeatherNowBean>(mContext, isShow) {
            @Override
            protected void onSuccess(WeatherNowBean updateBean) {
                // The bean is forwarded as is, so the view decides what to display.
                mView.showWeather(updateBean);
            }

            @Override
            public void showToast(String message) {
                mView.showError(message);
            }
        }));

    }
}
