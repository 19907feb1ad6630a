/*
 * Backs both MultiAction requests with one recipe. Each method serialises the map with GsonUtils,
 * creates the API client with that string, and sends the SSUtil.getAE form to its endpoint. The
 * result is then wrapped by RxHelper.applyResult with true.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.MultiActionContract;

import rx.Observable;

public class MultiActionRepository implements MultiActionContract.MultiActionModel {

    @Override
    public Observable<CommonResponse> fetchFirst(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserMobile(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

    /**
     * Same steps as fetchFirst but targets postCaptcha. The two methods share no state, so they
     * can be called in either order.
     */
    @Override
    public Observable<CommonResponse> fetchSecond(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).postCaptcha(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }
}
