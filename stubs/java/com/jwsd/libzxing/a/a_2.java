/* Stand-in for the libzxing scanner library (not served by any registry here): the auto-focus of a
 * camera, kept under the library's shrunk names. While started it asks the camera to focus, again
 * each FOCUS_INTERVAL_MS after the last focus ended. */
package com.jwsd.libzxing.a;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class a_2 implements Camera.AutoFocusCallback {

    private static final long FOCUS_INTERVAL_MS = 2000L;

    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean active;

    private final Runnable focus = new Runnable() {
        @Override
        public void run() {
            synchronized (a_2.this) {
                if (active) {
                    camera.autoFocus(a_2.this);
                }
            }
        }
    };

    public a_2(Context context, Camera camera) {
        this.camera = camera;
    }

    /** Starts focusing. */
    public synchronized void a() {
        active = true;
        focus.run();
    }

    /** Stops focusing. */
    public synchronized void b() {
        active = false;
        handler.removeCallbacks(focus);
        camera.cancelAutoFocus();
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera camera) {
        if (active) {
            handler.postDelayed(focus, FOCUS_INTERVAL_MS);
        }
    }
}
