/*
 * Maps a gravity to a slide-in or slide-out animation resource for the picker, returning -1 when
 * no animation is defined.
 */
package net.belnora.o2o.view.dateview.utils;

import android.view.Gravity;

import net.belnora.o2o.R;

/**
 * Anim utils
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Only the exact value Gravity.BOTTOM yields a resource; any other gravity, including combined
     * flags such as BOTTOM|CENTER_HORIZONTAL, returns INVALID.
     */
    public static int getAnimationResource(int gravity, boolean isAnimIn) {
        int resId = INVALID;
        switch (gravity) {
            case Gravity.BOTTOM:
                resId = isAnimIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
            default:
                break;
        }
        return resId;
    }
}
