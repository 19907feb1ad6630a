package net.belnora.o2o.view.audioplayer;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * An OnPlayListener for callers that only want to know when playback has finished: the other
 * callbacks do nothing.
 */
public abstract class PlayListener implements OnPlayListener {

    @Override
    public void onPrepared() {

    }

    @Override
    public abstract void onCompletion();

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onPlaying(long currentPosition) {

    }
}
