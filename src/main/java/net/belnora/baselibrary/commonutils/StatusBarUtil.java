/*
 * Sets the status bar color from a color resource or a color int. On versions before Android 5.0
 * it does nothing.
 */
package net.belnora.baselibrary.commonutils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 用颜色资源设置状态栏颜色
     */
    public static void setTranslucentStatus(Activity activity, int colorResId) {
        // Resolves the resource through ContextCompat with the Activity's theme, then applies the
        // resulting color int.
        setTranslucentStatusWithColorInt(activity, ContextCompat.getColor(activity, colorResId));
    }

    /**
     * 用颜色值设置状态栏颜色（5.0 以下不处理）
     */
    public static void setTranslucentStatusWithColorInt(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar ignores setStatusBarColor, so that flag is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window must draw the system bar backgrounds itself, or the color set next has no
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
