/*
 * Sends a password login for the auto-login model: the map is serialized to JSON, the client is
 * built from that string, and ssUtil.getAE of it goes to postPasswordLogin, whose LoginBean result
 * is wrapped by applyServerResult.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.ui.startApp.contract.AutoLoginContract;

import rx.Observable;

public class QuickLoginApiImpl implements AutoLoginContract.AutoLoginModel {

    /**
     * 登录
     */
    @Override
    public Observable<LoginBean> requestLogin(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        // Same LoginBean type as LoginApiImpl.requestLogin, but sent through postPasswordLogin
        // rather than postCodeLogin.
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .postPasswordLogin(ssUtil.getAE(json)));
    }

}
