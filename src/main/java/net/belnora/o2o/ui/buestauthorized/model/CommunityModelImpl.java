/*
 * Turns request parameter maps into Rx observables for the guest application list and the guest
 * community list. Each method serializes the map to JSON with GsonUtils and builds ApiService
 * through ApiClient with that JSON. It passes SSUtil.getAE of the same JSON to the endpoint and
 * wraps the call in RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.buestauthorized.model;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommunityListBean;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.ui.buestauthorized.contract.CommunityContract;

import rx.Observable;

public class CommunityModelImpl implements CommunityContract.CommunityModel {

    @Override
    public Observable<GuestApplyForBean> getGuestApply(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchGuestList(new SSUtil().getAE(plainText)));
    }

    @Override
    public Observable<CommunityListBean> getCommunities(HashMap map) {
        String plainText = GsonUtils.getInstance().GsonFromHashMap(map);
        // Same steps as getGuestApply; only the endpoint and the result type differ.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, plainText).fetchGuestCommunities(new SSUtil().getAE(plainText)));
    }
}
