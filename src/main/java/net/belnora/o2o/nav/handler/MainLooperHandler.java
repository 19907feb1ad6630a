/*
 * Handler bound to the main looper whatever thread creates it, so posted work runs on the UI
 * thread; messages get the default Handler handling.
 */
package net.belnora.o2o.nav.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainLooperHandler extends Handler {

    public MainLooperHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
