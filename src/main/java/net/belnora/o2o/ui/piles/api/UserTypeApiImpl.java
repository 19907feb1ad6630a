/*
 * Asks the server for the current user's type. The caller's map is serialised to JSON, given to
 * createApi and sent through SSUtil.getAE to fetchCurrentUserType. RxHelper.applyServerResult
 * delivers the reply as a CurrentUserType stream.
 */
package net.belnora.o2o.ui.piles.api;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.ui.piles.charge.CurrentUserTypeContract;

import rx.Observable;

public class UserTypeApiImpl implements CurrentUserTypeContract.Model {
    @Override
    public Observable<CurrentUserType> requestCurrentUserType(HashMap map) {
        SSUtil securityUtil = new SSUtil();
        String params = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient
                .createApi(ApiService.class, params)
                .fetchCurrentUserType(securityUtil.getAE(params)));
    }
}
