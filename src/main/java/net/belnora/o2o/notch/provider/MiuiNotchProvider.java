/*
 * Detects a notch when the system property ro.miui.notch is exactly "1", read through
 * SystemPropertyReader. The height depends on the global setting force_black. When it is 1, the
 * NotchUtils default is used. Otherwise the platform notch_height dimension is used, falling back
 * to the same default when that resource is absent.
 */
package net.belnora.o2o.notch.provider;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.Window;

import net.belnora.o2o.notch.NotchUtils;
import net.belnora.o2o.notch.SystemPropertyReader;

public class MiuiNotchProvider implements NotchProvider {

    private static final String TAG = MiuiNotchProvider.class.getSimpleName();

    @Override
    public boolean hasNotch(Window window) {
        // The reader returns "" on any failure, so a missing property counts as no notch.
        return "1".equals(SystemPropertyReader.getInstance().getProperty("ro.miui.notch"));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public int getNotchHeight(Window window) {
        // hasNotch never touches the window, so this null check is what keeps getContext from
        // being called on null.
        if (hasNotch(window) && window != null) {
            return isForceBlackEnabled(window.getContext()) ?
                    NotchUtils.getDefaultNotchHeight(window.getContext()) : getResourceNotchHeight(window.getContext());
        }
        return 0;
    }

    private int getResourceNotchHeight(Context context) {
        int height = 0;
        // An identifier of 0 means the dimension is not defined, which sends the lookup to the
        // default height.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            height = NotchUtils.getDefaultNotchHeight(context);
        }
        return height;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isForceBlackEnabled(Context context) {
        // Settings.Global needs API 17, hence the annotation; an absent setting reads as 0, which
        // selects the resource height.
        int type = Settings.Global.getInt(
                context.getContentResolver(), "force_black", 0);
        return type == 1;
    }
}
