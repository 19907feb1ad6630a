/* Stand-in for the iFlytek speech SDK (not served by any registry here): the name of the
 * application id parameter given to SpeechUtility.createUtility ("appid=..."). */
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String APPID = "appid";
}
