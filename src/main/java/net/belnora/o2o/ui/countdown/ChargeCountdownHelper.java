/*
 * Keeps a one-minute lockout on a charge button across screen restarts by saving its start time in
 * preferences under a key the caller chooses. startCountdown stores the current time and then
 * calls resumeCountdown. resumeCountdown works out what is left of the minute and, if any time
 * remains, disables the button and either runs a one-second timer that redraws it each tick or
 * leaves it in the disabled look. The constructor's useTimer flag picks both the style and whether
 * a timer runs. cancelCountdown ends the timer as it is, while finishCountdown also restores the
 * enabled look.
 */
package net.belnora.o2o.ui.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import net.belnora.o2o.preference.PreferenceManager;

public class ChargeCountdownHelper {
    private Context appContext;
    private ChargeCountdownTimer countdownTimer;
    private ChargeButtonStyle buttonStyle;
    private boolean useTimer;

    public ChargeCountdownHelper(Context context, boolean useTimer) {
        this.useTimer = useTimer;
        this.appContext = context.getApplicationContext();
        if (useTimer) {
            buttonStyle = new ShapeChargeButtonStyle(context);
        } else {
            buttonStyle = new CornerChargeButtonStyle(context);
        }
    }


    /**
     * Does nothing when no time is left. Otherwise any running timer is replaced, so only one
     * timer redraws the view. A null view makes the style throw, and the catch swallows it.
     */
    public void resumeCountdown(TextView v, String key) {
        long needWait = getRemainingMillis(key);
        if (0 == needWait) {
            return;
        }
        try {
            buttonStyle.showDisabled(v);
            if (useTimer) {
                cancelCountdown();
                countdownTimer = new ChargeCountdownTimer(needWait, v);
                countdownTimer.start();
            } else {
                buttonStyle.showCountdown(0, v);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Get the remaining time in millis
     *
     * @return 0 if no start time is saved or the time is already over
     */
    public long getRemainingMillis(String key) {
        // Example: a start saved 20,000 ms ago gives left = 60,000 − 20,000 = 40,000 ms. A start
        // saved 70,000 ms ago gives a negative left, so 0 is returned.
        final long showTime = 1000 * 60;
        long needWait = 0;
        String stamp = PreferenceManager.getInstance().getChargeData(appContext,
                key);
        if (!TextUtils.isEmpty(stamp)) {
            long curTimeMill = Long.parseLong(stamp);
            long diff = System.currentTimeMillis() - curTimeMill;
            long left = showTime - diff;
            if (left > 0) {
                needWait = left;
            }
        }
        return needWait;
    }

    public void cancelCountdown() {
        if (null != countdownTimer) {
            countdownTimer.stopTimer();
            countdownTimer = null;
        }
    }

    public void finishCountdown() {
        if (null != countdownTimer) {
            countdownTimer.showFinalState();
            countdownTimer = null;
        }
    }

    public void startCountdown(TextView v, String key) {

        long time = System.currentTimeMillis();

        PreferenceManager.getInstance().saveChargeData(appContext, key,
                String.valueOf(time));

        resumeCountdown(v, key);

    }

    /**
     * This is an inner class so it can use the helper's buttonStyle. It holds the view only weakly
     * and stops itself once the view is gone or a style call fails.
     */
    class ChargeCountdownTimer extends CountDownTimer {
        private WeakReference<TextView> viewRef;
        private boolean finished;

        public ChargeCountdownTimer(long millisInFuture, TextView v) {
            super(millisInFuture, 1000);
            viewRef = new WeakReference<TextView>(v);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TextView v = viewRef.get();
            if (null == v) {
                stopTimer();
                return;
            }
            try {
                // Integer division floors the seconds, so 39,400 ms left shows as 39.
                buttonStyle.showCountdown(millisUntilFinished / 1000, v);
            } catch (Exception e) {
                // ignore it
                stopTimer();
            }

        }

        @Override
        public void onFinish() {
            if (!finished) {
                TextView v = viewRef.get();
                if (null == v) {
                    stopTimer();
                    return;
                }
                try {
                    buttonStyle.showEnabled(v);
                } catch (Exception e) {
                    // ignore it
                    stopTimer();
                }
            }
        }

        /**
         * The finished flag makes stopping idempotent and keeps onFinish from re-enabling a button
         * whose timer was stopped.
         */
        public void stopTimer() {
            if (!finished) {
                finished = true;
                this.cancel();
            }
        }

        public void showFinalState() {
            TextView v = viewRef.get();
            if (null == v) {
                stopTimer();
                return;
            }
            try {
                buttonStyle.showEnabled(v);
                stopTimer();
            } catch (Exception e) {
                // ignore it

            }
        }
    }
}
