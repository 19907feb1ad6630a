/*
 * Static shortcuts that show a BottomToast or TopToast built on the application context, passing
 * 1000 for the short variants and 2000 for the long ones as the third argument to make.
 */
package net.belnora.baselibrary.commonutils;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonwidget.ToastUtils.BottomToast;
import net.belnora.baselibrary.commonwidget.ToastUtils.TopToast;

public class ToastBarUtils {
    /**
     * The application context is used, so callers need no Activity reference.
     */
    public static void onBottomToastShort(String context){
        BottomToast.make(BaseApplication.getAppContext(), context, 1000).show();
    }
    public static void onTopToastShort(String context){
        TopToast.make(BaseApplication.getAppContext(), context, 1000).show();
    }
    public static void onBottomToastLong(String context){
        BottomToast.make(BaseApplication.getAppContext(), context, 2000).show();
    }

    public static void onTopToastLong(String context){
        TopToast.make(BaseApplication.getAppContext(), context, 2000).show();
    }
}
