/*
 * Implements the main WeatherContract model. The map is serialised and its SSUtil.getAE form goes
 * to fetchWeatherDetail. The raw Observable is returned through RxHelper.applyServerResult, the
 * same wrapper that DoorKeysRepository uses.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.WeatherDetails;
import net.belnora.o2o.ui.main.contract.WeatherContract;

import rx.Observable;

public class WeatherRepository implements WeatherContract.WeatherModel {

    @Override
    public Observable<WeatherDetails> fetchWeather(HashMap hashMap) {
        // Created fresh on each call, so no SSUtil instance carries over from one request to the
        // next.
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable result = ApiClient.createApi(ApiService.class, params).fetchWeatherDetail(SSUtil.getAE(params));
        return RxHelper.applyServerResult(result);
    }

}
