/*
 * Wraps one shared preferences file named "config" in static getters and setters for booleans,
 * strings, longs and ints, plus removal and a full dump. Every write goes through its own editor
 * and commit(), so each call stores one key and the commit result is discarded.
 */
package net.belnora.o2o.ui.main.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import net.belnora.baselibrary.base.BaseApplication;

public class ConfigPrefs {
    private static SharedPreferences prefs;

    static {
        // Runs on first use of the class, so BaseApplication.getAppContext() must already return a
        // context by then.
        prefs = BaseApplication.getAppContext().getSharedPreferences("config", Context.MODE_APPEND);
    }

    public static void putBoolean2(String key, Boolean value) {
        // The boxed value is unboxed, so a null value throws NullPointerException; unlike the
        // string and long setters, a null key is not checked here.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putString2(String key, String value) {
        if (key != null) {
            prefs.edit().putString(key, value).commit();
        }
    }

    public static void putLong2(String key, long value) {
        if (key != null) {
            prefs.edit().putLong(key, value).commit();
        }
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static long getLong(String key) {
        // Missing keys read as 0; there is no caller-supplied default.
        return prefs.getLong(key, 0);
    }

    public static void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
