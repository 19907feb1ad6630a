/*
 * Converts whole dp to pixels with the screen density, rounding to nearest by adding 0.5 before
 * truncating.
 */
package cwj.imageselect.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
