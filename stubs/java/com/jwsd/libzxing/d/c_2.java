/* Stand-in for the libzxing scanner library (not served by any registry here): the inactivity timer
 * of the scanner screen, kept under the library's shrunk names. Once started, it closes the
 * activity after INACTIVITY_DELAY_MS without activity. */
package com.jwsd.libzxing.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shutdown;

    private final Runnable finishActivity = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public c_2(Activity activity) {
        this.activity = activity;
    }

    /** Activity: the countdown starts again. */
    public void a() {
        handler.removeCallbacks(finishActivity);
        if (!shutdown) {
            handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
        }
    }

    /** Paused: no countdown. */
    public void b() {
        handler.removeCallbacks(finishActivity);
    }

    /** Resumed: the countdown starts. */
    public void c() {
        a();
    }

    /** Shut down for good. */
    public void d() {
        shutdown = true;
        handler.removeCallbacks(finishActivity);
    }
}
