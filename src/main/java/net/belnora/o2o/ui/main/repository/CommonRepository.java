/*
 * Implements the Common model. The request map becomes one serialised string, which is handed to
 * ApiClient.createApi and, passed through SSUtil.getAE, becomes the argument of putUserOpenDoor.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonContract;

import rx.Observable;

public class CommonRepository implements CommonContract.CommonModel {

    @Override
    public Observable<CommonResponse> fetchCommon(HashMap hashMap) {
        // The local variable has the same name as the class SSUtil, so SSUtil.getAE in this method
        // is a call on this new instance.
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserOpenDoor(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

}
