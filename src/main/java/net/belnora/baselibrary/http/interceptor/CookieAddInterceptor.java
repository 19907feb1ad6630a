/*
 * Adds every cookie string saved by CookieSaveInterceptor in the config preferences to the
 * outgoing request as one Cookie header; with nothing saved the request goes out unchanged.
 */
package net.belnora.baselibrary.http.interceptor;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cookie添加Interceptor
 */
public class CookieAddInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        HashSet<String> cookie = (HashSet<String>) BaseApplication.getAppContext()
                .getSharedPreferences("config",Context.MODE_PRIVATE).getStringSet("cookie", null);
        String data="";
        // Each entry gets a trailing semicolon unless it already has one. For example, a=1 and
        // b=2; become a=1;b=2; or b=2;a=1;, since HashSet order is unspecified.
        if(cookie!=null){
            for (String s:cookie) {
                if(s.endsWith(";")){
                    data+=s;
                }else {
                    data+=s+";";
                }
            }
            LogUtils.loge("cookie添加到头部的:"+data);
            //向请求里面添加 cookie
            builder.addHeader("Cookie",data);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
