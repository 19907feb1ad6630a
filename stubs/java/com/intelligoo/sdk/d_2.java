/* Stand-in for the intelligoo BLE door SDK (not served by any registry here; the shrunk names
 * are kept as the callers write them): the scan callback given to b_2.a(Context, boolean, int,
 * d_2). */
package com.intelligoo.sdk;

import java.util.ArrayList;
import java.util.Map;

public abstract class d_2 {

    /* The doors found, as maps of device serial to signal strength (dBm). */
    public abstract void a(ArrayList<Map<String, Integer>> devices);

    /* One device seen during the scan. */
    public abstract void a(String deviceSn, int value);
}
