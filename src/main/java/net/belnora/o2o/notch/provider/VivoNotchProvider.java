/*
 * Loads the FtFeature class through the window's class loader and asks its static
 * isFeatureSupport(int) about a fixed feature mark. A true answer means a notch, and the height is
 * then NotchUtils' default. Each hasNotch call loads the class again and overwrites the two
 * instance fields with the result.
 */
package net.belnora.o2o.notch.provider;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import net.belnora.o2o.notch.NotchUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VivoNotchProvider implements NotchProvider {
    private static final String TAG = VivoNotchProvider.class.getSimpleName();
    private Class ftFeatureClass;
    private Method isFeatureSupportMethod;

    /**
     * The annotation requires callers to be on API 26 or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        boolean ret = false;
        try {
            ftFeatureClass =  classLoader.loadClass("android.util.FtFeature");
            isFeatureSupportMethod = ftFeatureClass.getMethod("isFeatureSupport", int.class);
            int vivoNotchMark = 0x00000020;
            // isFeatureSupport is static, so the Class object passed as receiver is ignored by
            // invoke.
            ret = (boolean)isFeatureSupportMethod.invoke(ftFeatureClass, vivoNotchMark);
        } catch (ClassNotFoundException e) {
            // not a device with FtFeature
        } catch (NoSuchMethodException e) {
            // not a device with FtFeature
        } catch (IllegalAccessException e) {
            // not a device with FtFeature
        } catch (InvocationTargetException e) {
            // not a device with FtFeature
        } finally {
            // Returning from finally also swallows unlisted exceptions, such as a null result
            // failing the unboxing cast, so the answer is then false.
            return ret;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getNotchHeight(Window window) {
        return hasNotch(window) ? NotchUtils.getDefaultNotchHeight(window.getContext()) : 0;
    }
}
