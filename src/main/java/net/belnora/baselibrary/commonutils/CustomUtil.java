/*
 * Status bar helpers for specific ROMs. One method forwards a color resource to StatusBarUtil. The
 * other two use reflection to switch the status bar icons or text to dark mode on Meizu and MIUI
 * systems. Each reflective method reports success as a boolean and turns any reflection failure
 * into false, so it can be tried on any device and its result used to choose a fallback.
 */
package net.belnora.baselibrary.commonutils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏相关的机型适配
 */
public class CustomUtil {

    /**
     * 设置状态栏背景为颜色资源
     */
    public static void setdrawableActivity(Activity activity, int colorResId) {
        StatusBarUtil.setTranslucentStatus(activity, colorResId);
    }

    /**
     * 魅族：状态栏图标设为深色。不是魅族系统时返回 false
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            // Reads the live window attributes, edits one field on them, and writes them back with
            // setAttributes so that the change takes effect.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit is a static field, so it is read with a null instance, while meizuFlags
            // is read from this window's attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only that bit and leaves the other Meizu flags untouched. For
            // example, with value 0b0101 and bit 0b0010, dark gives 0b0111 and not dark gives
            // 0b0101.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI：状态栏文字设为深色。不是 MIUI 系统时返回 false
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask changes
            // only that bit: it is set when dark is true and cleared when the value is 0.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
