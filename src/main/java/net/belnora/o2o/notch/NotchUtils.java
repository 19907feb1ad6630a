package net.belnora.o2o.notch;

import android.content.Context;

/**
 * 刘海屏工具
 */
public class NotchUtils {

    /**
     * 厂商没有给出刘海高度时，按状态栏高度算
     */
    public static int getDefaultNotchHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
