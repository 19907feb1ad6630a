/*
 * Loads weather details from the model and passes each successful WeatherDetails straight to the
 * view's showWeather. Failure messages go to showError.
 */
package net.belnora.o2o.ui.main.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.WeatherDetails;
import net.belnora.o2o.ui.main.contract.WeatherContract;

public class WeatherPresenter extends WeatherContract.WeatherPresenter {

    @Override
    public void loadWeather(HashMap map,boolean isShow) {
        // isShow is forwarded to ApiSubscriber unchanged, and the subscription is tracked by
        // mRxManage.
        mRxManage.add(mModel.fetchWeather(map).subscribe(new ApiSubscriber<WeatherDetails>(mContext, isShow) {
            @Override
            protected void onSuccess(WeatherDetails applyResultBean) {
                mView.showWeather(applyResultBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));
    }
}
