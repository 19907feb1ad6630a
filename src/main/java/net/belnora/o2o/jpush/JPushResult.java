/*
 * Receives JPush alias and tag operation results and merges two clear requests into one EventBus
 * outcome. The static clearType counts successes across callbacks: the first success moves it to
 * CLEAN_TAGS, and the second posts resultCode293 and resets it. Any failure posts resultCode294
 * and resets it. The sequence only chooses a branch and both branches act the same, so the two
 * successes may come from either sequence, or from the same one twice.
 */
package net.belnora.o2o.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * function：极光推送别名/标签操作结果接收
 */

public class JPushResult extends JPushMessageReceiver {

    public static final int CLEAN_ALIAS = 0;
    public static final int CLEAN_TAGS = 1;
    /**
     * Static so the count lasts across separate callbacks and receiver instances in the same
     * process.
     */
    private static int clearType = CLEAN_ALIAS;

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.loge("code ==" + jPushMessage.getErrorCode());
        // Sequences other than 0 and 1 fall to default and leave clearType unchanged.
        switch (jPushMessage.getSequence()) {
            case CLEAN_ALIAS:
                // Example: sequence 0 succeeds, so clearType goes from 0 to 1. Sequence 1 then
                // succeeds, finds 1, posts resultCode293 and sets clearType back to 0.
                if (jPushMessage.getErrorCode() == 0) {//别名清空成功
                    if (clearType == CLEAN_ALIAS) {
                        clearType = CLEAN_TAGS;
                    } else if (clearType == CLEAN_TAGS) {//2个都成功了才算是清除成功
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode293));
                        clearType = CLEAN_ALIAS;
                    }
                } else {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode294));
                    // 0 equals CLEAN_ALIAS, so after a failure the next success starts the count
                    // over instead of completing it.
                    clearType = 0;
                }
                break;
            case CLEAN_TAGS:
                if (jPushMessage.getErrorCode() == 0) {//标签清空成功
                    if (clearType == CLEAN_ALIAS) {
                        clearType = CLEAN_TAGS;
                    } else if (clearType == CLEAN_TAGS) {//2个都成功了才算是清除成功
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode293));
                        clearType = CLEAN_ALIAS;
                    }
                } else {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode294));
                    clearType = 0;
                }
                break;
            default:
                break;
        }
    }
}
