/*
 * A lazily created singleton that plays the user's default notification sound once on each play
 * call, using the application context.
 */
package net.belnora.o2o.utils;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import net.belnora.o2o.app.AppApplication;

/**
 * 收到推送消息时播放系统通知提示音
 */
public class MessageSoundPlayer {

    private static MessageSoundPlayer instance;

    private MessageSoundPlayer() {
    }

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized MessageSoundPlayer getInstance() {
        if (instance == null) {
            instance = new MessageSoundPlayer();
        }
        return instance;
    }

    public void play() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(AppApplication.getAppContext(), uri);
        // getRingtone can return null when the URI cannot be played, and then nothing is heard.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
