/*
 * Identifies the phone from Build.MANUFACTURER and Build.MODEL. Two private matchers do the work:
 * an exact, case-insensitive manufacturer match and a case-insensitive substring search in the
 * model. Each public check combines these. A null Build field makes the matchers return false
 * instead of throwing.
 */
package net.belnora.baselibrary.commonutils;

import android.os.Build;

/**
 * 按厂商和机型判断手机
 */
public class DeviceUtils {

    private static boolean manufacturerIs(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(name);
    }

    private static boolean modelContains(String part) {
        // Both sides are lowercased, so "hm" in the model also matches the part "HM".
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains(part.toLowerCase());
    }

    public static boolean isMeizu() {
        return manufacturerIs("Meizu");
    }

    /**
     * 小米（不含红米）
     */
    public static boolean isMI() {
        // Excludes whatever isHM accepts, so a Xiaomi phone answers true to at most one of isMI
        // and isHM.
        return manufacturerIs("Xiaomi") && !isHM();
    }

    /**
     * 红米
     */
    public static boolean isHM() {
        // A Xiaomi phone whose model contains "redmi" or "hm" in any case counts as Redmi. For
        // example, "Redmi Note 4" gives true here and false in isMI.
        return manufacturerIs("Xiaomi") && (modelContains("Redmi") || modelContains("HM"));
    }

    public static boolean isHW6Plus() {
        return manufacturerIs("HUAWEI") && modelContains("PE-");
    }

    public static boolean isHWMate9() {
        return manufacturerIs("HUAWEI") && modelContains("MHA-");
    }

    public static boolean isHWMaiMang() {
        return manufacturerIs("HUAWEI") && modelContains("MLA-");
    }

    public static boolean isOPPO() {
        return manufacturerIs("OPPO");
    }

    public static boolean isLeTv() {
        // Accepts either of two manufacturer strings for the same brand.
        return manufacturerIs("Letv") || manufacturerIs("LeMobile");
    }

    public static boolean isSamSung4() {
        return manufacturerIs("samsung") && modelContains("I95");
    }

    public static boolean isSamSung5() {
        return manufacturerIs("samsung") && modelContains("G900");
    }

    public static boolean isSamSung6() {
        return manufacturerIs("samsung") && modelContains("G920");
    }

    public static boolean isVivoX7() {
        return manufacturerIs("vivo") && modelContains("X7");
    }

    public static boolean isVivoX9() {
        return manufacturerIs("vivo") && modelContains("X9");
    }
}
