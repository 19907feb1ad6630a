/*
 * Saves the Set-Cookie header values of each response into the config preferences, where
 * CookieAddInterceptor reads them back for later requests.
 */
package net.belnora.baselibrary.http.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieSaveInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
       Response response = chain.proceed(chain.request());
        HashSet<String> hashSet = (HashSet<String>) BaseApplication.getAppContext().getSharedPreferences("config",Context.MODE_PRIVATE).getStringSet("cookie", null);
        // A response without Set-Cookie leaves the stored set untouched. A response with any
        // replaces the whole set, dropping cookies saved from earlier responses.
        if(!(response.headers("Set-Cookie").isEmpty())){
            HashSet<String> cookies = new HashSet<>();
            for (String header:response.headers("Set-Cookie")) {
                cookies.add(header);
            }
            LogUtils.loge("cookie接收到的:"+cookies);
            SharedPreferences.Editor editor = BaseApplication.getAppContext().getSharedPreferences("config",Context.MODE_PRIVATE).edit();
            editor.putStringSet("cookie",cookies);
            // commit writes synchronously on the network thread, so the next request already sees
            // the new set.
            editor.commit();
        }

        return response;
    }
}
