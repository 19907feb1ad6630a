/*
 * Reads Android system properties by reflection. The first getInstance call builds the only
 * instance, and its constructor finds the SystemProperties class and its static get(String)
 * method, keeping that Method in a static field. getProperty then invokes the method and turns
 * every outcome into a trimmed string. It returns "" for a null key, a missing method, a null
 * result or any thrown exception.
 */
package net.belnora.o2o.notch;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static final String TAG = SystemPropertyReader.class.getSimpleName();
    private static SystemPropertyReader instance;
    /**
     * Static, yet assigned by the constructor; it stays null when the class or the method cannot
     * be found, and getProperty then answers "".
     */
    private static Method getPropertyMethod;

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                // The second null check, made under the class lock, keeps two callers that race
                // past the first check from both constructing an instance.
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    private SystemPropertyReader() {
        Class clz = loadClassByName("android.os.SystemProperties");
        getPropertyMethod = findGetMethod(clz);
    }

    /**
     * Tries Class.forName first and then the system class loader; it returns null only when both
     * throw, and each failure is logged.
     */
    private Class loadClassByName(String className) {
        Class clz;
        try {
            clz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            try {
                clz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
                Log.e(TAG, e2.getMessage());
                clz = null;
            }
        }
        return clz;
    }

    private Method findGetMethod(Class clz) {
        Method method = null;
        if (clz != null) {
            try {
                method = clz.getMethod("get", String.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return method;
    }

    public final String getProperty(String key) {
        if (key == null) {
            return "";
        }
        try {
            String result = null;
            if (getPropertyMethod != null) {
                // The receiver is null because get is static; a missing key or a failed call still
                // ends in "" through the checks below.
                result = (String) getPropertyMethod.invoke(null, key);
            }
            // Trimming lets callers compare with equals, for example a raw " 1\n" becomes "1".
            return result != null ? result.trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
