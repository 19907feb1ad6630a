/* Stand-in for the libzxing scanner library (not served by any registry here): the beep manager of
 * the scanner screen, kept under its shrunk class name. The app plays its own beep after a scan, so
 * the beep manager holds no player and close() has nothing to release. */
package com.jwsd.libzxing.d;

import android.app.Activity;

public class a_2 {

    public a_2(Activity activity) {
    }

    public void close() {
    }
}
