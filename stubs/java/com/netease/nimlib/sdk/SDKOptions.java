/* Stand-in for the NetEase NIM SDK (not served by any registry here): the options given to
 * NIMClient.init. */
package com.netease.nimlib.sdk;

public class SDKOptions {

    /* The folder the SDK keeps its files in; recordings go to its "audio" folder. */
    public String sdkStorageRootPath;
}
