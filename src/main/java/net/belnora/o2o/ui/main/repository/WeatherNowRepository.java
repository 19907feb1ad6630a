/*
 * Implements the WeatherModel of the startApp contract rather than the one in this package. It
 * answers requestWeather with a WeatherNowBean stream from fetchWeatherNow.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.ui.startApp.contract.WeatherContract;

import rx.Observable;

public class WeatherNowRepository implements WeatherContract.WeatherModel {
    @Override
    public Observable<WeatherNowBean> requestWeather(HashMap hashMap) {
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        SSUtil SSUtil = new SSUtil();
        Observable result = ApiClient.createApi(ApiService.class,params).fetchWeatherNow(SSUtil.getAE(params));
        // The other applyResult callers in this package pass true, but this one passes false.
        return RxHelper.applyResult(result,false);
    }
}
