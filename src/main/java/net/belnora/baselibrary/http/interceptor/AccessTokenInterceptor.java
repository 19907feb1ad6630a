/*
 * Recovers from an expired access token. When the server answers 405, the interceptor discards
 * that response and fetches a new token synchronously through AuthApi, storing the token, expiry
 * and key. It then replays the request once with the new AccessToken header and a freshly set data
 * parameter. The holder receives the new key, and SignatureInterceptor consults that key when it
 * is given the same holder.
 */
package net.belnora.baselibrary.http.interceptor;

import com.valtemex.security.securitylib.SSUtil;
import com.valtemex.security.securitylib.SecurityConfig;

import java.io.IOException;
import java.util.HashMap;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.basebean.StringBean;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.http.ApiClient;
import net.belnora.baselibrary.http.AuthApi;
import net.belnora.baselibrary.http.bean.AccessTokenBean;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenInterceptor implements Interceptor {

    private String data;
    private boolean isFile;
    private StringBean holder;

    public AccessTokenInterceptor(String data, boolean isFile, StringBean holder) {
        this.data = data;
        this.isFile = isFile;
        this.holder = holder;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        if (isTokenExpired(response)) {
            // The 405 response is closed before the replay so its connection is released.
            response.close();
            String accessToken = fetchAccessToken();
            Request.Builder builder = chain.request().newBuilder();
            builder.header("AccessToken", accessToken);
            HttpUrl.Builder builder1 = chain.request().url().newBuilder();
            // data replaces any existing data parameter. When isFile is set it is encrypted with
            // SSUtil.getAE; if that throws, the parameter keeps whatever value the request URL
            // already had.
            if (isFile) {
                try {
                    SSUtil ssUtil = new SSUtil();
                    builder1.setQueryParameter("data", ssUtil.getAE(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                builder1.setQueryParameter("data", data);
            }

            HttpUrl url = builder1.build();
            builder.url(url);
            Request request = builder.build();
            LogUtils.loge("重新发送请求：" + "地址：" + url.url().toString() + "：参数：" + data);
            // access token过期刷新access token后重新回放请求
            response = chain.proceed(request);
        }
        return response;
    }

    private boolean isTokenExpired(Response response) {
        boolean isExpired = false;
        // Only status 405 counts as expired. As a side effect, the in-memory key in SecurityConfig
        // is reset to the fixed literal before the new one is fetched.
        if (response.code() == 405) {
            LogUtils.loge("Access_Token过期啦：：：");
            SecurityConfig.getInstance().putII("1234567890abcdef");
            isExpired = true;
        }
        return isExpired;
    }

    private String fetchAccessToken() throws IOException {

        HashMap par = new HashMap<>();
        par.put("app_key", APPUtils.getAppKey());
        SSUtil ssUtil = new SSUtil();
        String par1 = GsonUtils.getInstance().GsonFromHashMap(par);
        // The parameters are the JSON form of a map holding just app_key; the same JSON is passed
        // to createApi and, encrypted, sent as the token call's argument.
        AuthApi accessTokenApi = ApiClient.createApi(AuthApi.class, par1);
        String accessToken = ssUtil.getAE(par1);
        // Runs synchronously on the interceptor's thread. An empty body becomes an IOException,
        // which propagates out of intercept in place of the 405 response.
        BaseRespose<AccessTokenBean> result = accessTokenApi.getAccessToken(accessToken).execute().body();
        if (result == null) {
            throw new IOException("Access token request returned no body");
        }
        holder.setAes(result.getItem().getAes_key());
        SPUtils.putAndApply(BaseApplication.getAppContext(), "Access_token", result.getItem().getAccess_token());
        SPUtils.putAndApply(BaseApplication.getAppContext(), "Expired_in", result.getItem().getExpired_in());
        //更新内存中密钥
        SecurityConfig.getInstance().putII(result.getItem().getAes_key());
        // Returns the value read back from SPUtils, falling back to the literal default if nothing
        // was stored.
        return SPUtils.get(BaseApplication.getAppContext(), "Access_token", "123456").toString();
    }
}
