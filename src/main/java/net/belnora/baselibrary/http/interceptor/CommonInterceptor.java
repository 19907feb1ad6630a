/*
 * Lets the rest of the chain run first and logs afterwards, so a failing proceed throws its
 * IOException with no log line. Only the encoded path is logged, without host or query.
 */
package net.belnora.baselibrary.http.interceptor;

import java.io.IOException;

import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截链的第一个：记录请求方法、地址和响应码
 */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils.loge("请求：" + request.method() + " " + request.url().encodedPath() + " 响应码：" + response.code());
        return response;
    }
}
