/*
 * Carries the code-login flow to the server: each method turns its map into JSON, creates an
 * ApiService client from that string, and sends ssUtil.getAE of it to a captcha or login endpoint.
 * The image captcha and the login result are unwrapped with applyServerResult into CaptchaBean and
 * LoginBean. Requesting a code uses applyResult with true and yields only a CommonResponse.
 */
package net.belnora.o2o.ui.startApp.remote;

import com.valtemex.security.securitylib.SSUtil;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.RxHelper;
import net.belnora.o2o.api.ApiService;
import net.belnora.o2o.bean.CaptchaBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.ui.startApp.contract.LoginContract;

import rx.Observable;

public class LoginApiImpl implements LoginContract.LoginModel {
    /**
     * 获取验证码
     */
    @Override
    public Observable<CommonResponse> requestCode(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        // This is the only method here wrapped with applyResult instead of applyServerResult.
        return RxHelper.applyResult(ApiClient.createApi(ApiService.class, json)
                .postCaptcha(ssUtil.getAE(json)), true);
    }

    /**
     * 图形验证码
     */
    @Override
    public Observable<CaptchaBean> requestCaptcha(HashMap map) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(map);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .fetchImageCaptcha(ssUtil.getAE(json)));
    }

    /**
     * 登录
     */
    @Override
    public Observable<LoginBean> requestLogin(HashMap paramsMap) {
        SSUtil ssUtil = new SSUtil();
        String json = GsonUtils.getInstance().GsonFromHashMap(paramsMap);
        return RxHelper.applyServerResult(ApiClient.createApi(ApiService.class, json)
                .postCodeLogin(ssUtil.getAE(json)));
    }
}
