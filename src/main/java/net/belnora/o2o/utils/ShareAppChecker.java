/*
 * Maps the WEIXIN and QQ share targets to their package names and asks PackageManager whether that
 * package is installed; any other platform is reported as not installed.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享 / 支付前检查微信、QQ 是否安装
 */
public class ShareAppChecker {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    public static boolean isAppInstalled(Context context, SHARE_MEDIA media) {
        String packageName = null;
        if (media == SHARE_MEDIA.WEIXIN) {
            packageName = PACKAGE_WEIXIN;
        } else if (media == SHARE_MEDIA.QQ) {
            packageName = PACKAGE_QQ;
        }
        if (packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same result as isAppInstalled.
     */
    public static boolean isInstalled(Context context, SHARE_MEDIA media) {
        return isAppInstalled(context, media);
    }
}
