/*
 * Serves the door model: each method serializes its parameter map to JSON, builds an ApiService
 * client from that string, and calls one door endpoint with ssUtil.getAE of the same string. The
 * key summary is wrapped with applyServerResult. Posting a door record and fetching the open tip
 * both use applyResult, the first with true and the second with false.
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
import net.belnora.o2o.bean.DoorOpenTipBean;
import net.belnora.o2o.ui.startApp.contract.DoorContract;

import rx.Observable;

public class DoorApiImpl implements DoorContract.DoorModel {

    @Override
    public Observable<DoorKeysBean> requestDoorKeys(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchDoorKeysSummary(ssUtil.getAE(json)));
    }

    @Override
    public Observable<CommonResponse> requestOpenDoor(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .postDoorRecord(ssUtil.getAE(json)), true);
    }

    @Override
    public Observable<DoorOpenTipBean> requestOpenTip(HashMap paramsMap) {
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        SSUtil ssUtil = new SSUtil();
        // The tip request is the only one in this class that passes false to applyResult.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .fetchDoorOpenTip(ssUtil.getAE(json)), false);
    }
}
