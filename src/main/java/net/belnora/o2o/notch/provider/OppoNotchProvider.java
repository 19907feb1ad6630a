/*
 * Reports a notch when the package manager lists a named vendor system feature. Then the height is
 * NotchUtils' default; a null window or a missing feature gives false and 0.
 */
package net.belnora.o2o.notch.provider;

import android.view.Window;

import net.belnora.o2o.notch.NotchUtils;

public class OppoNotchProvider implements NotchProvider {
    private static final String TAG = OppoNotchProvider.class.getSimpleName();

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        } else {
            return window.getContext().getPackageManager()
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        return hasNotch(window) ? NotchUtils.getDefaultNotchHeight(window.getContext()) : 0;
    }
}
