/* Stand-in for the intelligoo BLE door SDK (not served by any registry here; the shrunk names
 * are kept as the callers write them): holder of the door-open result callback. */
package com.intelligoo.sdk;

import android.os.Bundle;

public class c_2 {

    /* The result of opening a door: 0 = opened, any other value = not opened. */
    public interface a_2 {
        void a(int result, Bundle extras);
    }
}
