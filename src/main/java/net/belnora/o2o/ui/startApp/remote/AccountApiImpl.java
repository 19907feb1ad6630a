/*
 * Implements the user-state model by turning each request map into a JSON string with GsonUtils,
 * building an ApiService client from that same string, and handing ssUtil.getAE of it to one
 * endpoint method. The class holds no fields and each method makes its own SSUtil, so calls share
 * no state and need no particular order. The user type, charge state and version calls wrap their
 * endpoint result with RxHelper.applyServerResult. The submit and remove calls use
 * RxHelper.applyResult with true instead.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.UserStateContract;

import rx.Observable;

public class AccountApiImpl implements UserStateContract.UserStateModel {
    @Override
    public Observable<CurrentUserType> requestUserType(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // json is built once and used twice, for createApi and for getAE, so the client and the
        // endpoint argument both come from the same serialized map.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchCurrentUserType(ssUtil.getAE(json)));
    }

    @Override
    public Observable<MyChargeStateBean> requestChargeState(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchChargeStatusList(ssUtil.getAE(json)));

    }

    @Override
    public Observable<UpdateBean> requestUpdate(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAppNewestVersion(ssUtil.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestSubmit(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // Unlike the three lookups above, submit and remove go through applyResult with the flag
        // set to true, and their result is typed only as CommonResponse.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .fetchFinanceWebView(ssUtil.getAE(json)), true);
    }

    @Override
    public Observable<CommonResponse> requestRemove(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .postChargeDone(ssUtil.getAE(json)), true);
    }


}
