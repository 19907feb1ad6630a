/*
 * Wraps a share action for an activity and uses static flags to track whether a share flow came
 * back. withActivity must run first, because it creates the ShareAction and sets the activity that
 * isPlatformAvailable queries. Call markSharePending when a share starts and markShareReturned
 * when a result arrives; notifyShareResult then decides whether to post an event.
 */
package net.belnora.o2o.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belnora.baselibrary.basebean.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class ShareHelper {

    private ShareAction shareAction;
    private Activity activity;


    public ShareHelper withActivity(Activity activity) {
        shareAction = new ShareAction(activity);
        this.activity = activity;
        return this;
    }


    public void shareWithWeixin(String title, String desc, String imgUrl) {
        // Sets WeChat as the target only when its client is installed and supported; otherwise the
        // action is left unchanged.
        if (isPlatformAvailable(SHARE_MEDIA.WEIXIN)) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        }
    }

    public void onShareStart() {

    }

    public void onShareEnd() {
    }

    private void resetShareState() {

    }


    private boolean isPlatformAvailable(SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform)
                && UMShareAPI.get(activity).isSupport(activity, platform);
    }

    //友盟分享返回

    private static boolean isSharePending;
    private static boolean isShareDone;
    public static final int shareResultCode = 182680;

    public static void markSharePending() {
        isShareDone = false;
        isSharePending = true;
    }

    public static void markShareReturned() {
        isShareDone = true;
    }

    /**
     * Acts once per markSharePending. The Handler binds to the calling thread's Looper, so the
     * call must come from a thread that has one. After 200 ms, if markShareReturned was not
     * called, an EventCenter carrying shareResultCode is posted; the done flag is cleared in both
     * cases.
     */
    public static void notifyShareResult() {
        if (isSharePending) {
            isSharePending = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShareDone) {
                        EventBus.getDefault().post(new EventCenter(shareResultCode));
                    }
                    isShareDone = false;
                }
            }, 200);
        }
    }

    public static void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
