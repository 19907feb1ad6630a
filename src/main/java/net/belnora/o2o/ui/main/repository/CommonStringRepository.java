/*
 * Backs the CommonString contract. fetchCommon serialises the map and builds the API with that
 * string. It sends the SSUtil.getAE form to putUserFontSize and returns the Observable wrapped by
 * applyResult.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonStringContract;

import rx.Observable;

public class CommonStringRepository implements CommonStringContract.CommonStringModel {
    @Override
    public Observable<CommonResponse> fetchCommon(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        // params is computed once and reused, so the string given to createApi and the one passed
        // to getAE come from the same serialisation.
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserFontSize(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }
}
