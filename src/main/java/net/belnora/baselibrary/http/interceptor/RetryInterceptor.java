package net.belnora.baselibrary.http.interceptor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 拦截器失败重试机制(超时重试)
 */
public class RetryInterceptor implements Interceptor {
    private int retryCount;
    private int maxRetries;
    private Chain chain;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
        this.retryCount = 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        this.chain = chain;
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(chain.request());
            } catch (SSLHandshakeException | SocketTimeoutException
                    | ConnectException | UnknownHostException e) {
                if (attempt >= maxRetries) {
                    throw e;
                }
                attempt++;
                LogUtils.loge("请求重试, 第" + attempt + "次尝试");
            }
        }
    }

    private Response proceedWithRetry(Chain chain) {
        Response response = null;
        try {
            response = chain.proceed(chain.request());
        } catch (SSLHandshakeException e) {
            scheduleRetry(chain);
        } catch (SocketTimeoutException e) {
            scheduleRetry(chain);
        } catch (ConnectException e) {
            scheduleRetry(chain);
        } catch (UnknownHostException e) {
            scheduleRetry(chain);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void scheduleRetry(Chain chain) {
        LogUtils.loge("请求重试, 第" + (retryCount + 1) + "次尝试");
        Observable.just(chain)
                .filter(new Func1<Chain,
                        Boolean>() {
                    @Override
                    public Boolean call(Chain chain) {
                        return hasRetriesLeft(chain);
                    }

                    public Boolean hasRetriesLeft(Chain chain) {
                        return retryCount < maxRetries;
                    }
                })
                .onErrorReturn(new Func1<Throwable,
                        Chain>() {
                    @Override
                    public Chain call(Throwable throwable) {
                        return recoverChain(throwable);
                    }

                    public Chain recoverChain(Throwable throwable) {
                        return RetryInterceptor.this.chain;
                    }
                }).subscribe(new Subscriber<Chain>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Chain chain) {
                retryAttempt(chain);
            }

            public void retryAttempt(Chain chain) {
                retryCount++;
                proceedWithRetry(chain);
            }
        });
    }

}
