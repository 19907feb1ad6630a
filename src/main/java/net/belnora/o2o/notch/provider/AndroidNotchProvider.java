/*
 * Treats a non-empty config_mainBuiltInDisplayCutout string resource from the platform as proof of
 * a notch. The cutout spec is not parsed for size: a found notch reports NotchUtils' default
 * height, otherwise 0.
 */
package net.belnora.o2o.notch.provider;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import net.belnora.o2o.notch.NotchUtils;

public class AndroidNotchProvider implements NotchProvider {
    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        if (null != window) {
            try {
                Resources resources = window.getContext().getResources();
                // getIdentifier returns 0 when the resource is not defined, so the spec stays null
                // and ret stays false; any exception also leaves ret false.
                int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                String spec = null;
                if (resourceId > 0) {
                    spec = resources.getString(resourceId);
                }
                if (null != spec && !TextUtils.isEmpty(spec)) {
                    ret = true;
                } else {
                    ret = false;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    @Override
    public int getNotchHeight(Window window) {
        return hasNotch(window) ? NotchUtils.getDefaultNotchHeight(window.getContext()) : 0;
    }
}
