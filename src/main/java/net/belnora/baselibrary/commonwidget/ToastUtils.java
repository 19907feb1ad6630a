/*
 * Builds toasts anchored to the top or bottom center of the screen. Two nested classes pass their
 * gravity to one private factory. Each factory returns the toast without showing it, so the caller
 * must call show().
 */
package net.belnora.baselibrary.commonwidget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 顶部、底部显示的 Toast。duration 为毫秒，超过 1000 毫秒按长时间显示
 */
public class ToastUtils {

    private static Toast make(Context context, String text, int duration, int gravity) {
        // Maps milliseconds to the two platform durations: 1000 or less gives LENGTH_SHORT, and
        // for example 1500 gives LENGTH_LONG.
        Toast toast = Toast.makeText(context, text, duration > 1000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // CENTER_HORIZONTAL is OR-ed in, so the toast is always centered horizontally at the
        // chosen edge.
        toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
        return toast;
    }

    public static class BottomToast {
        public static Toast make(Context context, String text, int duration) {
            return ToastUtils.make(context, text, duration, Gravity.BOTTOM);
        }
    }

    public static class TopToast {
        public static Toast make(Context context, String text, int duration) {
            return ToastUtils.make(context, text, duration, Gravity.TOP);
        }
    }
}
