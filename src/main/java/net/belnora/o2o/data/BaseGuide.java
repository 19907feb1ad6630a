/*
 * Decides whether a one-shot guide callback may fire, based on a per-key "already shown"
 * preference, the subclass's canShow() result and a pending flag. setCallback() must be called
 * before show(), because it creates the DelayHandler that posts the callback to the main thread,
 * either at once or after delayMillis. dismiss() cancels queued messages and drops the view and
 * callback, so later show() calls return early.
 */
package net.belnora.o2o.data;

import android.view.View;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.preference.PreferenceManager;

public abstract class BaseGuide implements GuideCondition {

    protected DelayHandler delayHandler;
    protected GuideCallback callback;
    protected View targetView;
    private boolean delayed;
    /**
     * Starts true and is cleared only after a message is queued, so later show() calls do nothing
     * even if the guide is never dismissed.
     */
    private boolean pending = true;
    private String key;
    private long delayMillis;

    public BaseGuide(View view, String uniqueKey, boolean delayed) {
        this.delayed = delayed;
        this.key = uniqueKey;
        this.targetView = view;
        // Default delay of 500 ms, used only when delayed is true.
        this.delayMillis = 500L;
    }

    public BaseGuide(View view, String uniqueKey, boolean delayed, long delayMillis) {
        this.delayed = delayed;
        this.key = uniqueKey;
        this.targetView = view;
        this.delayMillis = delayMillis;
    }

    public BaseGuide(View view, String uniqueKey) {
        // Delayed defaults to true, so this constructor posts the callback after 500 ms.
        this(view, uniqueKey, true);
    }

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
        // The handler captures this callback, so calling setCallback again builds a new handler
        // bound to the new callback.
        delayHandler = new DelayHandler(callback);
    }

    /**
     * Triggers the callback at most once, unless the guide for this key was already shown.
     */
    public void show() {
        LogUtils.logd("ShowGuide", "performShow");
        if (callback == null || targetView == null || delayHandler == null ||
                PreferenceManager.getInstance().isGuideShown(targetView.getContext().getApplicationContext(), key)) {
            return;
        }

        if (!pending) {
            return;
        }

        // When canShow() is false, pending stays true and a later show() call retries;
        // RecyclerGuide relies on this by calling show() on every layout pass.
        if (canShow()) {
            if (delayed) {
                delayHandler.sendEmptyMessageDelayed(0, delayMillis);
            } else {
                delayHandler.sendEmptyMessage(0);
            }
            pending = false;
        }
    }

    public void dismiss() {
        if (delayHandler != null) {
            // A null token removes every queued message, so a delayed show cannot reach the
            // callback after dismissal.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.clearCallback();
            delayHandler = null;
        }

        targetView = null;
        callback = null;
    }

    @Override
    public abstract boolean canShow();
}
