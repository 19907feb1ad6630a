/*
 * Calls one fixed number, falling back to the dialer screen when a direct call cannot start.
 * startCall registers a call-state listener, tries ACTION_CALL and schedules a check 300 ms later.
 * The listener sets callActive when the phone goes off hook, and DialHandler opens the dialer only
 * if that never happened. cancelCall drops the pending check and unregisters the listener.
 */
package net.belnora.o2o.ui.piles.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class PhoneCallDialer {
    private DialHandler handler;
    private String phoneNumber;
    private boolean callActive;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    public PhoneCallDialer(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Must run on a thread with a Looper, usually the main thread, because DialHandler uses
     * Handler's no-argument constructor.
     */
    public void startCall(final Activity activity) {
        handler = new DialHandler(activity, phoneNumber);
        callActive = false;
        // Unregisters any listener left from an earlier startCall before the field is overwritten;
        // swapping these steps would leave the old listener registered.
        stopListening();
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        callActive = true;
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                }
            }
        };
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        try {
            // With an empty number no call is tried, yet the delayed check still runs, and
            // DialHandler then does nothing because it also tests the number.
            if(!TextUtils.isEmpty(phoneNumber)){
                directCall(activity);
            }

        } catch (Exception e) {
            // Marked active so the delayed fallback is skipped and the dialer is not opened twice;
            // ACTION_CALL throws SecurityException, for example, without call permission.
            callActive = true;
            openDialer(activity);
        }

        if (!callActive) {
            handler.sendEmptyMessageDelayed(0, 300);
        }

    }

    public void cancelCall() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        stopListening();

    }

    private void stopListening() {
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
    }

    private void directCall(Activity context) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(callIntent);
    }

    private void openDialer(Activity context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    class DialHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private String number;

        public DialHandler(Activity context, String number) {
            activityRef = new WeakReference<Activity>(context);
            this.number = number;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the outer callActive, so the outcome depends on whether the off-hook state
            // arrived within 300 ms; a call that goes off hook later still gets the dialer opened.
            if (!callActive) {
                try {
                    if (activityRef.get() != null&&!TextUtils.isEmpty(number)) {
                        openDialer(activityRef.get());
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
