/*
 * Builds Rx observables for three door key requests, each made the same way. The map becomes JSON
 * via GsonUtils, and that JSON configures ApiClient.createApi. After SSUtil.getAE, the same JSON
 * is passed as the endpoint argument, and RxHelper.applyServerResult wraps the response.
 */
package net.belnora.o2o.ui.buestauthorized.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.ui.buestauthorized.contract.DoorKeysContract;

import rx.Observable;

public class DoorKeysModelImpl implements DoorKeysContract.DoorKeysModel {
    @Override
    public Observable<DoorKeysBean> getDoorKeys(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchDoorKeys(new SSUtil().getAE(plainText)));
    }
    @Override
    public Observable<ShareKeysBean> getShareKeys(HashMap map) {

        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        // Although named get, this calls postShareDoorAuth and yields a ShareKeysBean.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).postShareDoorAuth(new SSUtil().getAE(plainText)));
    }

    @Override
    public Observable<DoorKeysBean> getDoorKeysAlt(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        // Returns the same DoorKeysBean type as getDoorKeys, but from fetchSharedDoorKeys, so
        // callers cannot tell the two results apart by type.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchSharedDoorKeys(new SSUtil().getAE(plainText)));
    }
}
