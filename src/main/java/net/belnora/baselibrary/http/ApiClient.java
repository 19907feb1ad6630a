/*
 * Builds Retrofit service proxies for the app's API, each wired to a freshly built OkHttpClient
 * with six interceptors and a converter chosen by whether the payload is encrypted. The short
 * createApi overloads take the base URL from BaseApplication, turn encryption on unless told
 * otherwise and use the default timeout, then delegate to the full overload. The access key from
 * SecurityConfig is wrapped in one StringBean. That bean is shared by the signing and access-token
 * interceptors and, on the encrypted path, by the response converter, so for one created API they
 * all use the same key object.
 */
package net.belnora.baselibrary.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.valtemex.security.securitylib.SecurityConfig;

import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.StringBean;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.http.interceptor.AccessTokenInterceptor;
import net.belnora.baselibrary.http.interceptor.CommonInterceptor;
import net.belnora.baselibrary.http.interceptor.CookieAddInterceptor;
import net.belnora.baselibrary.http.interceptor.CookieSaveInterceptor;
import net.belnora.baselibrary.http.interceptor.SignatureInterceptor;
import net.belnora.baselibrary.http.interceptor.TokenRefreshInterceptor;

import okhttp3.OkHttpClient;

/**
 * Description: 创建API
 */

public class ApiClient {

    /**
     * In seconds, because the full createApi overload applies every timeout with TimeUnit.SECONDS.
     * Callers that pass no timeout therefore wait up to 25 seconds for each of connect, read and
     * write.
     */
    public static final int DEFAULT_TIMEOUT = 25;

    public static final int READ_TIMEOUT = 10000;
    public static final int WRITE_TIMEOUT = 10000;
    public static final int CONNECT_TIMEOUT = 10000;


    /**
     * 创建私有接口请求对象,使用默认的基地址
     */
    public static <T> T createApi(Class<T> TClass, String json) {
        // Encryption defaults to true here, so callers passing only the interface and body get the
        // EncryptedConverterFactory path.
        return createApi(TClass, BaseApplication.getInstance().setBaseUrl(), json, true, DEFAULT_TIMEOUT);
    }

    /**
     * 创建私有接口请求对象,使用默认的基地址
     */
    public static <T> T createApi(Class<T> TClass, String json, boolean isEncrypt) {
        return createApi(TClass, BaseApplication.getInstance().setBaseUrl(), json, isEncrypt, DEFAULT_TIMEOUT);
    }

    /**
     * 创建私有接口请求对象,使用默认的基地址
     */
    public static <T> T createApi(Class<T> TClass, String json, boolean isEncrypt, int timeout) {
        return createApi(TClass, BaseApplication.getInstance().setBaseUrl(), json, isEncrypt, timeout);
    }

    /**
     * @param api         请求接口协议类
     * @param baseUrl     请求服务器的baseUrl
     * @param json        请求体数据
     * @param isEncrypt   请求体数据是否加密
     * @param <T>         请求协议类泛型
     * @param httpTimeout 超时时间
     * @return 请求服务API
     */
    public static <T> T createApi(Class<T> api, String baseUrl, String json, boolean isEncrypt, int httpTimeout) {
        String accessKey = SecurityConfig.getInstance().getII();
        // Read once when the API is created and passed into SignatureInterceptor as a string, so a
        // token saved to preferences later is not seen by an API object built earlier. A built-in
        // default is used when the key is absent.
        String AccessToken = String.valueOf(SPUtils.get(BaseApplication.getAppContext(), "Access_token", "123456"));
        StringBean stringBean = new StringBean(accessKey);
        // A new client is built on every call, so no connection pool or interceptor state is
        // shared between created APIs. OkHttp runs application interceptors in the order they are
        // added here.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(httpTimeout, TimeUnit.SECONDS)   //设置读取超时时间
                .writeTimeout(httpTimeout, TimeUnit.SECONDS)  //设置写的超时时间
                .connectTimeout(httpTimeout, TimeUnit.SECONDS) //设置连接超时时间
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(new SignatureInterceptor(json, isEncrypt, AccessToken, stringBean))
                .addInterceptor(new AccessTokenInterceptor(json, isEncrypt, stringBean))
                .addInterceptor(new CookieAddInterceptor())
                .addInterceptor(new CookieSaveInterceptor())
                .build();

        // Only the encrypted branch uses EncryptedConverterFactory, with the same StringBean key
        // given to the interceptors. The other branch uses GsonConverterFactory.create() instead.
        Retrofit retrofit = isEncrypt ? new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(EncryptedConverterFactory.create(stringBean))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                :
                new Retrofit
                        .Builder()
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl(baseUrl)
                        .build();

        return retrofit.create(api);
    }

}
