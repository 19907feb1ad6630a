/*
 * Reports whether any of a set of runtime permissions is currently denied to the app, checking
 * each one through ContextCompat against the application context.
 */
package net.belnora.o2o.ui.startApp.launch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private final Context appContext;

    public PermissionChecker(Context context) {
        // Keeps the application context, so the checker holds no reference to an Activity passed
        // in.
        this.appContext = context.getApplicationContext();
    }

    public boolean hasAnyMissingPermission(String... permissions) {
        // Starts false, so an empty argument list reports nothing missing; the loop stops at the
        // first denied permission.
        boolean missing = false;
        for (String permission : permissions) {
            if (isPermissionMissing(permission)) {
                missing = true;
                break;
            }
        }
        return missing;
    }

    private boolean isPermissionMissing(String permission) {
        return (ContextCompat.checkSelfPermission(appContext, permission)
                == PackageManager.PERMISSION_DENIED);
    }
}
