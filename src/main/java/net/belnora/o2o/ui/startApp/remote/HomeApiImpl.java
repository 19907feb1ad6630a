/*
 * Supplies the home screen model with six remote calls, each built the same way: the parameter map
 * is serialized to JSON with GsonUtils, that string is given to ApiClient.createApi, and
 * ssUtil.getAE of the same string becomes the single argument of an ApiService method. Messages,
 * red-point stats, app version, door keys and current user info are wrapped with applyServerResult
 * and typed by their beans. Only requestResult uses applyResult with true and returns a
 * CommonResponse. No fields are kept, so each call is independent of the others.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.ui.startApp.contract.HomeContract;

import rx.Observable;

public class HomeApiImpl implements HomeContract.HomeModel {
    @Override
    public Observable<MainMessageBean> requestMessages(HashMap params) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(params);
        // requestMessages and requestRedPoint hit fetchIndexInfo and fetchNewContentStat, the same
        // endpoints HomeDataApiImpl uses for its methods of the same names.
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
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchAppVersion(ssUtil.getAE(json)));
    }

    @Override
    public Observable<DoorKeysBean> requestDoorKeys(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchDoorKeysSummary(ssUtil.getAE(json)));
    }

    @Override
    public Observable<LoginBean.UserInfoBean> requestUserInfo(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchCurrentUserInfo(ssUtil.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestResult(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        // requestResult posts to postDoorRecord, the endpoint DoorApiImpl.requestOpenDoor also
        // calls, with the same applyResult flag of true.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .postDoorRecord(ssUtil.getAE(json)), true);
    }
}
