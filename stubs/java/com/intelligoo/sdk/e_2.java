/* Stand-in for the intelligoo BLE door SDK (not served by any registry here; the shrunk names
 * are kept as the callers write them): a scan callback base class that reports the devices found
 * as two parallel lists. */
package com.intelligoo.sdk;

import java.util.ArrayList;

public abstract class e_2 {

    /* The serials of the devices found and their signal strengths (dBm), index by index. */
    public abstract void a(ArrayList<String> deviceSns, ArrayList<Integer> rssis);

    /* One device seen during the scan. */
    public abstract void a(String deviceSn, int rssi);
}
