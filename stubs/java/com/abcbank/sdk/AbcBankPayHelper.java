/* Stand-in for the ABC bank (Agricultural Bank of China) app-pay helper (not served by any
 * registry here). It is a billing stand-in: the bank app is never installed here, so the callers
 * show their "not installed" message and no payment is made through it. */
package com.abcbank.sdk;

import android.app.Activity;
import android.content.Context;

public class AbcBankPayHelper {

    /* Whether the bank app counts as installed. There is no setter: only a test may change it
     * (by reflection). */
    private static boolean bankAppInstalled = false;

    public static boolean isBankAppInstalled(Context context) {
        return bankAppInstalled;
    }

    public static boolean isInstalled(Context context) {
        return bankAppInstalled;
    }

    /* Would hand the token to the bank app, which returns to callerActivity when done. With no
     * bank app nothing is paid and nothing comes back: the caller's own order query decides. */
    public static void startPay(Activity activity, String callerPackage, String callerActivity,
                                String method, String tokenId) {
    }
}
