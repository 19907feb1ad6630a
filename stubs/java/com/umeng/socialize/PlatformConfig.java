/* Stand-in for the Umeng share SDK (not served by any registry here): the platform keys. Nothing
 * is shared through this stand-in, so the keys are not kept. */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
