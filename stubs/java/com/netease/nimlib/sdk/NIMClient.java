/* Stand-in for the NetEase NIM SDK (not served by any registry here). Only the audio player and
 * recorder of the SDK are used; init keeps the options they need (the storage folder). No
 * instant messaging account is signed in. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;

public class NIMClient {

    private static SDKOptions options;

    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
    }

    /* The storage folder given to init, or the app's files folder when none was given. Used by
     * this stand-in's recorder. */
    public static File getStorageRoot(Context context) {
        if (options != null && options.sdkStorageRootPath != null) {
            return new File(options.sdkStorageRootPath);
        }
        return context.getFilesDir();
    }
}
