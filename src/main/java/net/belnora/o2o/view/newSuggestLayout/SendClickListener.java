/*
 * Forwards a tap on the submit area to the layout's OnChatKeyBoardListener, if one is set,
 * together with the typed text and the recorder's current audio URL.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final SuggestLayout suggestLayout;

    SendClickListener(SuggestLayout layout) {
        this.suggestLayout = layout;
    }

    @Override
    public void onClick(View view) {
        if (suggestLayout.mOnChatKeyBoardListener != null) {
            suggestLayout.mOnChatKeyBoardListener.onSendBtnClick(view, suggestLayout.etInputArea.getText().toString(), suggestLayout.mAudioRecorderUtils.getUrl());
        }
    }
}
