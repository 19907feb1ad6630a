/*
 * Asks a vendor helper class, loaded by name through the window's class loader, about the notch by
 * reflection. Its static hasNotchInScreen gives the presence, and its static getNotchSize gives an
 * int array whose second element is used as the height. All failures are swallowed, so on devices
 * without that class the answers fall back to false and 0.
 */
package net.belnora.o2o.notch.provider;

import android.util.Log;
import android.view.Window;

import java.lang.reflect.Method;

public class HuaweiNotchProvider implements NotchProvider {
    private static final String TAG = HuaweiNotchProvider.class.getSimpleName();
    private static final String NOTCH_STATUS_KEY = "display_notch_status";
    public static final int FLAG_NOTCH_SCREEN = 0x00010000;

    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        try {
            // A null window throws here; the catches and the return in finally turn that into
            // false.
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.d(TAG, "hasNotchInScreen Exception");
        } finally {
            // Returning from finally also discards any exception the catches miss, so this method
            // never throws.
            return ret;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        int ret = 0;
        if (hasNotch(window)) {
            // Preset to {0, 0} so the finally block reads a height of 0 when the reflective call
            // fails.
            int[] result = new int[]{0, 0};
            try {
                ClassLoader classLoader = window.getContext().getClassLoader();
                Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = hwNotchSizeUtil.getMethod("getNotchSize");
                result = (int[])get.invoke(hwNotchSizeUtil);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // falls back to a height of 0
            } catch (Exception e) {
                // falls back to a height of 0
            } catch (Throwable e) {
                // falls back to a height of 0
            } finally {
                // Only the second element is kept; a returned array {a, b} yields b.
                ret = result[1];
            }
        }
        return ret;
    }
}
