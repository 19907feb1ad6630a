/*
 * Handles status 451 by asking TokenManager to refresh the user token and, if that succeeds,
 * resending the same request once. Otherwise the 451 response is passed up, and ExceptionHandler
 * gives it code 451.
 */
package net.belnora.baselibrary.http.interceptor;

import java.io.IOException;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.http.TokenManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

    public TokenRefreshInterceptor() {
        // Calls TokenManager.getInstance once at construction; the result is not kept.
        TokenManager.getInstance();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        if (isRefreshRequired(response)) {
            LogUtils.loge("refresh userToken");
            boolean isSuccess = TokenManager.getInstance().refreshTokenIfExpired();
            LogUtils.loge("new req");
            originalRequest=chain.request();
            // 在刷新token后重新构建请求
            if (isSuccess) {
                response.close();
                // The resend is the unchanged request, so only interceptors after this one in the
                // chain run again on it.
                response= chain.proceed(originalRequest.newBuilder()
                        .build());
            }

        }
        return response;
    }

    private boolean isRefreshRequired(Response response) {
        return response.code() == 451;
    }
}
