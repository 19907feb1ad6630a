/* Stand-in for the shrunk ABC bank (Agricultural Bank of China) app-pay helper `com.a.a.a_2`
 * (not served by any registry here; the shrunk name is kept as the caller writes it). It is a
 * billing stand-in: the bank app is never installed here, so the caller shows its "not
 * installed" message and no payment is made through it. */
package com.a.a;

import android.app.Activity;

public class a_2 {

    /* Whether the bank app counts as installed. There is no setter: only a test may change it
     * (by reflection). */
    private static boolean bankAppInstalled = false;

    /* Is the bank app installed? */
    public static boolean a(Activity activity) {
        return bankAppInstalled;
    }

    /* Would hand the token to the bank app, which returns to callerActivity when done. With no
     * bank app nothing is paid and nothing comes back: the caller's own order query decides. */
    public static void a(Activity activity, String callerPackage, String callerActivity,
                         String method, String tokenId) {
    }
}
