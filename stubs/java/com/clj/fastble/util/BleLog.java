/* Stand-in for the FastBle library (not served by any registry here): its log. */
package com.clj.fastble.util;

import android.util.Log;

public class BleLog {

    private static final String TAG = "FastBle";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
