/*
 * Main-thread handler that calls the guide callback for any message it receives. clearCallback()
 * turns messages that are already queued into no-ops.
 */
package net.belnora.o2o.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DelayHandler extends Handler {
    private GuideCallback callback;

    public DelayHandler(GuideCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (callback != null) {
            callback.onGuideShow();
        }
    }

    public void clearCallback() {
        callback = null;
    }
}
