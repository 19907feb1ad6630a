/* Stand-in for the intelligoo BLE door SDK (not served by any registry here; the shrunk names
 * are kept as the callers write them). b_2 is a door key as the backend issued it (device
 * serial, MAC, type, key string) and the SDK's entry points. There is no door device here:
 * - opening with a key the app was given (serial and key string set) succeeds: the callback gets
 *   0 on the main thread; a key without them is refused (OPEN_REFUSED);
 * - a scan finds the door devices in range: those whose serials the system property
 *   "intelligoo.doorsInRange" lists (comma-separated; the replacement backend lists the doors of
 *   its estate), each heard at IN_RANGE_RSSI; after the scan time the callback gets them as one
 *   map (serial -> signal strength), or an empty list when none is in range. */
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class b_2 {

    /* The result for a key without serial or key string. */
    private static final int OPEN_REFUSED = 1;

    /* The signal strength (dBm) of a door in range: a few metres away. */
    private static final int IN_RANGE_RSSI = -60;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /* Device serial. */
    public String a;
    /* Device MAC address. */
    public String b;
    /* Device type. */
    public int c;
    /* The key string (ekey). */
    public String j_3;

    /* Scans for doors for scanMillis ms and reports them to callback. Returns 0: the scan
     * started. */
    public static int a(Context context, boolean flag, int scanMillis, final d_2 callback) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Map<String, Integer>> found = new ArrayList<>();
                Map<String, Integer> doors = new HashMap<>();
                for (String serial : System.getProperty("intelligoo.doorsInRange", "").split(",")) {
                    if (!serial.trim().isEmpty()) {
                        doors.put(serial.trim(), IN_RANGE_RSSI);
                    }
                }
                if (!doors.isEmpty()) {
                    found.add(doors);
                }
                callback.a(found);
            }
        }, scanMillis);
        return 0;
    }

    /* Opens the door of key; the 4th argument is null at every call site. */
    public static void a(Context context, int mode, b_2 key, Object extra, c_2.a_2 callback) {
        open(key, callback);
    }

    /* Opens the door of key. */
    public static void a(Context context, b_2 key, c_2.a_2 callback) {
        open(key, callback);
    }

    private static void open(b_2 key, final c_2.a_2 callback) {
        final int result = key != null && !TextUtils.isEmpty(key.a) && !TextUtils.isEmpty(key.j_3)
                ? 0 : OPEN_REFUSED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(result, new Bundle());
            }
        });
    }
}
