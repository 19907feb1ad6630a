/* Stand-in for the iFlytek speech SDK (not served by any registry here): the SDK's set-up with
 * the application id. There is no speech service here to register with, so it keeps nothing. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
