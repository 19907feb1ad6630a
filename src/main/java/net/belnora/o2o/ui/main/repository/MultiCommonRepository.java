/*
 * Backs the four MultiCommon requests, one per method. Each method sends the same kind of payload
 * to a different endpoint: putUserAccount, putUserName, putUserSex or putUserPassword. Every
 * method builds its own SSUtil and serialised string, so none depends on another having run first.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.MultiCommonContract;

import rx.Observable;

public class MultiCommonRepository implements MultiCommonContract.MultiCommonModel {

    @Override
    public Observable<CommonResponse> fetchFirst(HashMap hashMap) {
        // A new SSUtil is made for each call. The local's name hides the class, so SSUtil.getAE
        // below is a call on this instance.
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // The same params string configures createApi and, through getAE, becomes the argument to
        // putUserAccount.
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserAccount(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

    @Override
    public Observable<CommonResponse> fetchSecond(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // Identical to fetchFirst apart from the endpoint, putUserName.
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserName(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

    @Override
    public Observable<CommonResponse> fetchThird(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // Identical to fetchFirst apart from the endpoint, putUserSex.
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserSex(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

    @Override
    public Observable<CommonResponse> fetchFourth(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        // Identical to fetchFirst apart from the endpoint, putUserPassword.
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserPassword(SSUtil.getAE(params));
        // true is passed here as in the other three methods, so all four results get the same
        // applyResult treatment.
        return RxHelper.applyResult(result, true);
    }

}
