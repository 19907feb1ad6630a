/*
 * Backs the main screen model with five remote reads that share one pattern: serialize the
 * parameter map to JSON, build an ApiService client from that string, and pass ssUtil.getAE of it
 * to the endpoint. Weather is the only call routed through applyResult, with false. The messages,
 * red point, version and user-info calls go through applyServerResult. The class keeps no state
 * between calls, and its last four methods match the same-named ones in HomeApiImpl endpoint for
 * endpoint.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.WeatherNowBean;
import net.belnora.o2o.ui.startApp.contract.MainContract;

import rx.Observable;

public class HomeDataApiImpl implements MainContract.MainModel {
    @Override
    public Observable<WeatherNowBean> requestWeather(HashMap paramsMap) {
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        SSUtil ssUtil = new SSUtil();
        // Weather returns a WeatherNowBean through applyResult with false, the same wrapping
        // WeatherApiImpl uses for its identical fetchWeatherNow call.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .fetchWeatherNow(ssUtil.getAE(json)), false);
    }

    @Override
    public Observable<MainMessageBean> requestMessages(HashMap params) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchIndexInfo(ssUtil.getAE(json)));
    }

    @Override
    public Observable<RedPointBean> requestRedPoint(HashMap params) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchNewContentStat(ssUtil.getAE(json)));
    }

    @Override
    public Observable<UpdateBean> requestUpdate(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        // Version checks here use fetchAppVersion, while AccountApiImpl and UpdateApiImpl call
        // fetchAppNewestVersion for their requestUpdate.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAppVersion(ssUtil.getAE(json)));
    }

    @Override
    public Observable<LoginBean.UserInfoBean> requestUserInfo(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchCurrentUserInfo(ssUtil.getAE(json)));
    }

}
