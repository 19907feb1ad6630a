/*
 * Keeps the refresh token, its lifetime and the authorization header value for the process,
 * loading them from SPUtils once when the singleton is created. refreshTokenIfExpired runs under a
 * private lock and calls the refreshToken endpoint synchronously once the stored lifetime has
 * passed. On success it updates the fields and commits them to preferences.
 */
package net.belnora.baselibrary.http;

import android.text.TextUtils;

import com.valtemex.security.securitylib.SSUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.http.bean.RefreshTokenBean;

/**
 * @des 从新获取令牌
 */
public class TokenManager {

    private static AtomicReference<TokenManager> instance = new AtomicReference<>();

    private String refreshToken;
    private String expiresIn;
    private long lastRefreshTime;

    /**
     * Volatile so threads reading the header value see a refresh written by another thread without
     * taking the lock.
     */
    private volatile String authorization;


    private Object lock;
    private boolean refreshing;

    private TokenManager() {
        refreshToken = (String) SPUtils.get(BaseApplication.getAppContext(), "Refresh_token", "");
        expiresIn = (String) SPUtils.get(BaseApplication.getAppContext(), "Expired_in", "");
        authorization = (String) SPUtils.get(BaseApplication.getAppContext(), "Authorization", "123456");
        lock = new Object();
    }

    /**
     * Lock-free lazy creation: if two threads race, both may build a TokenManager, but only the
     * compareAndSet winner is stored; the other loops and returns the stored one.
     */
    public static TokenManager getInstance() {
        for (; ; ) {
            TokenManager current = instance.get();
            if (current != null) {
                return current;
            }
            TokenManager created = new TokenManager();
            if (instance.compareAndSet(null, created)) {
                return instance.get();
            }
        }
    }


    public String getAuthorization() {
        return authorization;
    }

    /**
     * Changes only the in-memory values; nothing here writes them to SPUtils.
     */
    public void saveTokens(String refreshToken, String expiresIn, String userToken) {
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.authorization = userToken;
    }


    /**
     * 刷新Token
     */
    public boolean refreshTokenIfExpired() throws IOException {
        synchronized (lock) {
            boolean success;
            LogUtils.loge("getNewRefreshToken");
            long current = System.currentTimeMillis() / 1000;
            // Times are in seconds. The first call always refreshes because lastRefreshTime starts
            // at 0. Later, with expiresIn "7200" and a refresh at 1000, another request is made
            // only once the clock passes 8200. A non-numeric expiresIn makes Long.parseLong throw
            // NumberFormatException.
            if (lastRefreshTime == 0 || TextUtils.isEmpty(expiresIn) || (Long.parseLong(expiresIn) + lastRefreshTime) < current) {
                refreshing = true;
                String access_token = refreshToken;
                HashMap map = new HashMap();
                map.put("refresh_token", access_token);
                SSUtil ssUtil = new SSUtil();

                String s = GsonUtils.getInstance().GsonFromHashMap(map);

                //同步请求方式，获取的返回值
                BaseRespose<RefreshTokenBean> response = ApiClient.createApi(AuthApi.class, s).refreshToken(ssUtil.getAE(s)).execute().body();
                if (response != null && response.code == 200) {
                    lastRefreshTime = System.currentTimeMillis() / 1000;
                    refreshToken = response.getItem().getRefresh_token();
                    expiresIn = response.getItem().getExpires_in();
                    authorization = "Bearer " + response.getItem().getUser_token();
                    refreshing = false;
                    success = true;

                    LogUtils.loge("commit new data:");
                    HashMap tokenMap = new HashMap();
                    tokenMap.put("Authorization", authorization);
                    tokenMap.put("Refresh_token", response.getItem().getRefresh_token());
                    tokenMap.put("Expired_in", response.getItem().getExpires_in());
                    SPUtils.putAndCommit(BaseApplication.getAppContext(), tokenMap);
                } else {
                    success = false;
                }
            } else {
                // False covers both a failed refresh and a token that has not expired, so the
                // result alone cannot tell them apart.
                success = false;
            }
            return success;
        }

    }
}
