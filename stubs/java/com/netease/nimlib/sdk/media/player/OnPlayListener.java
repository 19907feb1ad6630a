/* Stand-in for the NetEase NIM SDK (not served by any registry here): the events of an
 * AudioPlayer. */
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {

    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long currentPosition);
}
