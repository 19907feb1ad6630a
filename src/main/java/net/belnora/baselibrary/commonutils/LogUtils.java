/*
 * Thin wrappers over android.util.Log for the error and debug levels. They use a fixed default tag
 * unless one is given.
 */
package net.belnora.baselibrary.commonutils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void loge(String msg) {
        // String.valueOf turns a null message into the text "null", so logging never receives a
        // null message.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logd(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
