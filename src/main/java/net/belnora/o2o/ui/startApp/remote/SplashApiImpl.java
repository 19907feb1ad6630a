/*
 * Serves the splash model with two reads, an access token and splash content. Each is made by
 * serializing the map to JSON, building an ApiService client from that string, and passing
 * ssUtil.getAE of it to the endpoint. Both results go through applyServerResult. The token type
 * AccessTokenBean comes from the base library's http bean package rather than the app's own beans.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.baselibrary.http.bean.AccessTokenBean;
import net.belnora.o2o.bean.SplashBean;
import net.belnora.o2o.ui.startApp.contract.SplashContract;

import rx.Observable;

public class SplashApiImpl implements SplashContract.SplashModel {

    @Override
    public Observable<AccessTokenBean> requestAccessToken(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAccessToken(ssUtil.getAE(json)));
    }

    @Override
    public Observable<SplashBean> requestSplash(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchSplash(ssUtil.getAE(json)));
    }
}
