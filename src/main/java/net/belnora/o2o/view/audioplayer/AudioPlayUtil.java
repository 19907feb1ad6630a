/*
 * Keeps one shared player in static fields, so only one clip plays at a time across all callers.
 * play() stops any current clip, builds a new player for the given path and records that path,
 * which isPlaying(path) then compares against.
 */
package net.belnora.o2o.view.audioplayer;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

import net.belnora.baselibrary.commonutils.ToastUitl;

public class AudioPlayUtil {
    private static AudioPlayer player;
    private static String mPath = "";

    private OnPlayListener onPlayListener = new OnPlayListener() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onCompletion() {
            ToastUitl.showShort("播放完成");
        }

        @Override
        public void onInterrupt() {

        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onPlaying(long l) {

        }
    };

    public static void play(Context con, String path, OnPlayListener listener) {
        // Stops the previous clip first so it is not left running once its reference is
        // overwritten.
        stop();
        player = new AudioPlayer(con, path, listener);
        mPath = path;
        player.start(AudioManager.STREAM_MUSIC);
    }

    public static void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static boolean isPlaying(String path) {
        if (player != null) {
            // Asking about a different path stops the current clip and returns false, so this
            // query has a side effect.
            if (mPath.equals(path)) {
                return player.isPlaying();
            } else {
                stop();
                return false;
            }
        }
        return false;
    }

    public static void release() {
        if (player != null) {
            // Unlike stop(), this stops without checking isPlaying and drops the player, so later
            // isPlaying calls return false until play() runs again.
            player.stop();
            player=null;
        }
    }


}
