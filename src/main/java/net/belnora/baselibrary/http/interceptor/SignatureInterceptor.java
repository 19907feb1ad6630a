/*
 * Prepares every outgoing request for the server. It derives the action name from the URL path and
 * signs it with the app key, a fresh request ID and the synced server time. Those values and the
 * data parameter go into the query, and device, version and auth headers are attached. The
 * signature is an MD5 of the four values joined with ampersands and is also saved in SPUtils as
 * data_sn.
 */
package net.belnora.baselibrary.http.interceptor;

import android.text.TextUtils;

import com.valtemex.security.securitylib.MD5Utils;
import com.valtemex.security.securitylib.SSUtil;

import java.io.IOException;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.StringBean;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.TimeUitl;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {
    private String data;
    private boolean isFile;
    private String extraParam;
    private StringBean holder;

    public SignatureInterceptor(String data, boolean isFile, String extraParam, StringBean holder) {
        this.data = data;
        this.isFile = isFile;
        this.extraParam = extraParam;
        this.holder = holder;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // act is the second path segment, so /api/login yields login; a URL with fewer than two
        // segments throws IndexOutOfBoundsException here.
        String act = originalRequest.url().pathSegments().get(1);
        String timestamp = String.valueOf(TimeUitl.synServerTimeAndPut());
        String request_id = APPUtils.getUUID();
        String device_id = APPUtils.getUniquePsuedoID();
        // For act login, key K, ID R and time T the signed string is login&K&R&T.
        String string = act + "&" + APPUtils.getAppKey() + "&" + request_id + "&" + timestamp;
        String data_sn = MD5Utils.md5Data(string);
        SPUtils.putAndApply(BaseApplication.getAppContext(), "data_sn", data_sn);
        SSUtil ssUtil = new SSUtil();
        HttpUrl.Builder authorizedUrlBuilder = originalRequest.url().newBuilder();
        // An empty or null data adds nothing. Otherwise it replaces any data already in the URL,
        // encrypted with SSUtil.getAE when isFile is set.
        if (!TextUtils.isEmpty(data)) {
            if (isFile) {
                authorizedUrlBuilder.setQueryParameter("data", ssUtil.getAE(data));
            } else {
                authorizedUrlBuilder.setQueryParameter("data", data);
            }
        }
        // addQueryParameter appends, so if the URL already had any of these names, both values are
        // sent.
        authorizedUrlBuilder
                .addQueryParameter("act", act)
                .addQueryParameter("timestamp", timestamp)
                .addQueryParameter("request_id", request_id)
                .addQueryParameter("device_id", device_id)
                .addQueryParameter("data_sn", data_sn);
        HttpUrl authorizedUrl = authorizedUrlBuilder.build();
        // Request customization: add request headers
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("os", APPUtils.getDeviceModel() + APPUtils.getOSVersion());
        // This header uses local time, while the signed timestamp in the query uses the synced
        // server time.
        requestBuilder.addHeader("timestamp", String.valueOf(TimeUitl.getCurrentTimeInLong()));
        requestBuilder.addHeader("vs", String.valueOf(APPUtils.getVersionCode(BaseApplication.getAppContext())));
        requestBuilder.addHeader("resolution", String.valueOf(APPUtils.getResolution()[0]) + " x " + String.valueOf(APPUtils.getResolution()[1]));
        requestBuilder.addHeader("version", BaseApplication.getInstance().setVersion());
        requestBuilder.addHeader("Accept", "application/vnd.DZSH." + BaseApplication.getInstance().setVersion() + "+json");
        requestBuilder.addHeader("deviceModel", APPUtils.getDeviceModel());
        requestBuilder.addHeader("deviceBrand", APPUtils.getDeviceBrand());
        requestBuilder.addHeader("manufacturer", APPUtils.getManufacturer());



        String ii = holder.getAes();
        // 排除 Access_Token接口 中添加AccessToken
        String accessToken = String.valueOf(SPUtils.get(BaseApplication.getAppContext(), "Access_token", "123456"));
        // AccessToken is left off for the accessToken action itself and while the holder's key
        // equals the fixed literal. Otherwise the stored token, or its default, is sent.
        if (!"accessToken".equals(act) && !"1234567890abcdef".equals(ii)) {
            requestBuilder.addHeader("AccessToken", accessToken);

        }
        // Authorization is read from SPUtils with the same default and added whenever that read
        // returns non-null.
        if (SPUtils.get(BaseApplication.getAppContext(), "Authorization", "123456") != null)
            requestBuilder.addHeader("Authorization", SPUtils.get(BaseApplication.getAppContext(), "Authorization", "123456").toString());
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        requestBuilder.url(authorizedUrl);
        Request request = requestBuilder.build();
        LogUtils.loge("请求地址：" + request.url().toString() + "\n"
                +"头部信息:"+"\n"+request.headers().names()+"\n"+"请求参数:" + data);

        return chain.proceed(request);
    }


}
