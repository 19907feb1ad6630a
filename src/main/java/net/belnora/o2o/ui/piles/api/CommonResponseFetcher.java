/*
 * Submits a device goods address via postDeviceGoodsAddress, using the same JSON and getAE request
 * building as the other fetchers. Unlike most of them, it wraps the call with
 * RxHelper.applyResult(..., true) rather than applyServerResult.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.charge.CommonRequestContract;

import rx.Observable;

public class CommonResponseFetcher implements CommonRequestContract.Model {
    @Override
    public Observable<CommonResponse> submitCommonRequest(HashMap map) {
        SSUtil instance = new SSUtil();
        String Json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, Json).postDeviceGoodsAddress(instance.getAE(Json)),true);
    }
}
