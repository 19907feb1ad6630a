/*
 * Plays one audio file through the NIM SDK AudioPlayer on the music stream and forwards the
 * player's five listener events to an optional PlaybackCallback. A caller builds it with a
 * Context, may set the callback, and then calls play with a path. stop acts only while audio is
 * playing, and release stops the player and drops it.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

public class AudioPlayerWrapper {

    private AudioPlayer player;

    public AudioPlayerWrapper(Context context) {
        player = new AudioPlayer(context);
    }

    public void play(String path) {
        player.setDataSource(path);
        player.start(AudioManager.STREAM_MUSIC);
        // The same listener object is attached on every play. It reads callback when each event
        // fires, so setCallback can be called before or after play.
        player.setOnPlayListener(playListener);

    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * After release the player field is null, so a later stop does nothing because of its null
     * check.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    public PlaybackCallback callback;

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Each event is passed on only when a callback is set; otherwise it is dropped. onPlaying
     * hands over the current playback position unchanged.
     */
    public OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onPrepared() {
            // 开始播放
            if (callback != null) {
                callback.onPrepared2();
            }
        }
        @Override
        public void onCompletion() {
            // 播放完成
            if (callback != null) {
                callback.onCompletion2();
            }
        }
        @Override
        public void onInterrupt() {
            // 播放被打断
            if (callback != null) {
                callback.onInterrupt2();
            }
        }
        @Override
        public void onError(String s) {
            // 播放错误
            if (callback != null) {
                callback.onError6(s);
            }
        }
        @Override
        public void onPlaying(long currPosition) {
            // 播放中，入参currPosition是当前播放到的位置
            if (callback != null) {
                callback.onPlaying2(currPosition);
            }
        }
    };

    public interface PlaybackCallback {

        void onPrepared2();

        void onPlaying2(long currentPosition);

        void onError6(String message);

        void onCompletion2();

        void onInterrupt2();
    }

}
