/*
 * Reacts only to ACTION_SCREEN_OFF by setting the shared ScreenStateManager flag. Any other
 * action, screen on included, leaves it as is, so the flag stays set until resetScreenState runs.
 */
package net.belnora.baselibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.belnora.baselibrary.screen.ScreenStateManager;

/**
 * 监听熄屏：熄屏时记下状态，亮屏后的 onResume 据此处理
 */
public class ScreenOffOnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ScreenStateManager.getInstance().setScreenState(ScreenStateManager.STATE_SCREEN_OFF);
        }
    }
}
