/*
 * Toggles playback of the recorded voice when its bubble is tapped. A tap during playback stops
 * the audio and the frame animation and restores the static icon; any other tap starts the
 * animation and then playback.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.view.View;

class PlayVoiceClickListener implements View.OnClickListener {
    final SuggestLayout suggestLayout;

    PlayVoiceClickListener(SuggestLayout layout) {
        this.suggestLayout = layout;
    }

    @Override
    public void onClick(View view) {
        if (suggestLayout.mAudioRecorderUtils.isPlaying()) {
            suggestLayout.mAudioRecorderUtils.stopPlay();
            if (suggestLayout.mImageAnim != null) {
                suggestLayout.mImageAnim.stop();
            }

            suggestLayout.mIvVoice.setVisibility(View.VISIBLE);
            suggestLayout.mIvVoiceAnim.setVisibility(View.GONE);
            return;
        }
        // startAnim runs before play so that its completion callback, which restores the static
        // icon, is registered before audio starts.
        suggestLayout.startAnim();
        suggestLayout.mAudioRecorderUtils.play();
    }
}
