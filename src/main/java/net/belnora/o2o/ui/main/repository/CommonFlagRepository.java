/*
 * Implements the CommonFlag model. The parameter map is serialised to one string with GsonUtils.
 * That string goes to ApiClient.createApi, and its SSUtil.getAE form is the argument to
 * putUserNoticeVoice. The Observable that comes back is wrapped with RxHelper.applyResult.
 */
package net.belnora.o2o.ui.main.repository;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.main.contract.CommonFlagContract;

import rx.Observable;

public class CommonFlagRepository implements CommonFlagContract.CommonFlagModel {

    @Override
    public Observable<CommonResponse> fetchCommonFlag(HashMap hashMap) {
        SSUtil SSUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(hashMap);
        Observable<CommonResponse> result = ApiClient.createApi(ApiService.class, params).putUserNoticeVoice(SSUtil.getAE(params));
        return RxHelper.applyResult(result, true);
    }

}
