/*
 * Resends a request immediately, with no delay, when it fails with a handshake, timeout,
 * refused-connection or unknown-host exception.
 */
package net.belnora.baselibrary.http.interceptor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 拦截器失败重试机制(超时重试)
 */
public class RetryInterceptor implements Interceptor {
    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(chain.request());
            } catch (SSLHandshakeException | SocketTimeoutException
                    | ConnectException | UnknownHostException e) {
                // maxRetries counts retries, not attempts: with 2 the request runs up to three
                // times, and with 0 or less it runs once. Other IOExceptions propagate at the
                // first failure.
                if (attempt >= maxRetries) {
                    throw e;
                }
                attempt++;
                LogUtils.loge("请求重试, 第" + attempt + "次尝试");
            }
        }
    }
}
