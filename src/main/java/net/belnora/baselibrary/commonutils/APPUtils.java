/*
 * Static helpers that report app and device facts: version code, Build model and brand strings,
 * screen size, a random per-call UUID, and a device ID derived from hardware fields. getResolution
 * reads the Application context from BaseApplication, so that context must already be available.
 * All other methods read only Build fields or the Context passed in.
 */
package net.belnora.baselibrary.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.UUID;

import net.belnora.baselibrary.base.BaseApplication;

/**
 * 应用和设备信息
 */
public class APPUtils {

    /**
     * 应用的 app_key（签名和 accessToken 接口用）。密钥未随代码提供，这里留空
     */
    private static final String APP_KEY = "";

    public static String getAppKey() {
        return APP_KEY;
    }

    /**
     * 版本号 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Reads versionCode of this app's own package; if the package lookup fails, the stack
            // trace is printed and 0 is returned.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕分辨率：[宽, 高]（像素）
     */
    public static int[] getResolution() {
        // Uses the Application context's display metrics, so the result is the current screen size
        // in pixels as the system reports it.
        DisplayMetrics metrics = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 每次请求的唯一编号
     */
    public static String getUUID() {
        // A new random UUID on every call, so two requests never share a value unless a collision
        // occurs.
        return UUID.randomUUID().toString();
    }

    /**
     * 由设备硬件信息得到的设备编号，同一台设备不变
     */
    public static String getUniquePsuedoID() {
        // Builds a digit string: the fixed prefix followed by the last digit of each Build field's
        // length. For example, a BOARD length of 12 contributes 2 and a BRAND length of 6
        // contributes 6.
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
        // A null fingerprint is replaced by a fixed word so that hashCode can still be taken. Both
        // hash codes are ints that widen to the two longs of the UUID, so the same hardware always
        // yields the same ID.
        String serial = Build.FINGERPRINT == null ? "serial" : Build.FINGERPRINT;
        return new UUID(devIdShort.hashCode(), serial.hashCode()).toString();
    }
}
