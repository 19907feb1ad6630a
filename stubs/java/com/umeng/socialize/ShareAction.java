/* Stand-in for the Umeng share SDK (not served by any registry here): a share is never sent.
 * share() reports through the listener the app passed: onStart, then onError when the platform's
 * app is not installed, else onCancel (the share sheet is left without sending). */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(null, new Throwable("没有选择分享平台"));
        } else if (!UMShareAPI.isPackageInstalled(activity, UMShareAPI.packageOf(platform))) {
            listener.onError(platform, new Throwable("没有安装应用"));
        } else {
            listener.onCancel(platform);
        }
    }
}
