/*
 * Fetches current weather for the weather model by serializing the map to JSON, building an
 * ApiService client from that string, and passing ssUtil.getAE of it to fetchWeatherNow, wrapped
 * by applyResult with false into a WeatherNowBean.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.ui.startApp.contract.WeatherContract;

import rx.Observable;

public class WeatherApiImpl implements WeatherContract.WeatherModel {
    @Override
    public Observable<WeatherNowBean> requestWeather(HashMap paramsMap) {
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        SSUtil ssUtil = new SSUtil();
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .fetchWeatherNow(ssUtil.getAE(json)), false);
    }
}
