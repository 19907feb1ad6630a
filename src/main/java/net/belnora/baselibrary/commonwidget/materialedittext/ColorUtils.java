/*
 * Weighs the squared channels, with weights that sum to 1, into a brightness from 0 to 255 and
 * calls a color light above 130. Pure red gives about 125, so it counts as dark.
 */
package net.belnora.baselibrary.commonwidget.materialedittext;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class ColorUtils {
    public static boolean isLightColor(@ColorInt int color) {
        return Math.sqrt(
                Color.red(color) * Color.red(color) * .241 +
                        Color.green(color) * Color.green(color) * .691 +
                        Color.blue(color) * Color.blue(color) * .068) > 130;
    }
}
