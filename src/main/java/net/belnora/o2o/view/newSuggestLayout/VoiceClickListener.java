/*
 * Passes a tap on the speech label to the layout's OnVoiceClickListener; when none is set, the tap
 * does nothing.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    final SuggestLayout suggestLayout;

    VoiceClickListener(SuggestLayout layout) {
        this.suggestLayout = layout;
    }

    @Override
    public void onClick(View v) {
        if (suggestLayout.mOnVoiceClickListener != null) {
            suggestLayout.mOnVoiceClickListener.onClick();
        }
    }
}
