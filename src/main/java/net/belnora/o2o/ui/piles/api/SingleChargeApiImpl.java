/*
 * Backs the single charge model with two independent requests: the single charge success data and
 * the community and user open state. Both serialise the caller's map to JSON once, pass that
 * string to createApi, send its SSUtil.getAE result to the endpoint and wrap the reply with
 * RxHelper.applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.SingleChargeSuccessBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.SingleChargeContract;

import rx.Observable;

public class SingleChargeApiImpl implements SingleChargeContract.Model {
    /**
     * The reply is read as a SingleChargeSuccessBean; what the map must contain is decided by the
     * caller.
     */
    @Override
    public Observable<SingleChargeSuccessBean> requestSingleCharge(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchSingleChargeSuccess(securityUtil.getAE(params)));
    }

    /**
     * Same open state request as the copies in the other charge models here.
     */
    @Override
    public Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchCommunityAndUserIsOpen(securityUtil.getAE(params)));
    }
}
