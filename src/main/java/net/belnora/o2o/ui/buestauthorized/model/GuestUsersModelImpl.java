/*
 * Supplies the guest user screen with two observables. Each is built by serializing the map with
 * GsonUtils, creating ApiService from that JSON through ApiClient, passing SSUtil.getAE of the
 * JSON to the endpoint and wrapping the call in RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.buestauthorized.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.GuestUserInfo;
import net.belnora.o2o.ui.buestauthorized.contract.GuestUsersContract;

import rx.Observable;

public class GuestUsersModelImpl implements GuestUsersContract.GuestUsersModel {
    @Override
    public Observable<DoorKeysBean> getDoorKeys(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        // Despite its name, getDoorKeys calls postGuest; its result is mapped as a DoorKeysBean.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).postGuest(new SSUtil().getAE(plainText)));
    }

    @Override
    public Observable<List<GuestUserInfo>> getGuestUsers(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchGuestHistoryContacts(new SSUtil().getAE(plainText)));
    }
}
