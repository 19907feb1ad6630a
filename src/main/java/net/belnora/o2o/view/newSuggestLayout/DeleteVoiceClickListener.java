/*
 * Asks for confirmation before throwing away the current voice recording of a SuggestLayout. It
 * reads and writes the layout's package-private fields directly. Confirming puts the view back
 * into its ready-to-record state, stops playback and the playing animation, drops the pulsing
 * record-button animations, clears the recorder's URL and empties the shared audio directory.
 * Cancelling only closes the dialog.
 */
package net.belnora.o2o.view.newSuggestLayout;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import net.belnora.o2o.R;
import net.belnora.o2o.utils.FileUtils;

class DeleteVoiceClickListener implements View.OnClickListener {
    private final Context context;
    final SuggestLayout suggestLayout;

    DeleteVoiceClickListener(SuggestLayout layout, Context context) {
        this.suggestLayout = layout;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the passed Context with the app's AlertDialog style, so that
        // Context must be able to host a dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setMessage("是否删除录音");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Shows the record area again and hides the length label, the play bubble and this
                // delete icon, the same visible state VoiceTouch leaves after a cancelled
                // recording.
                suggestLayout.rl_voice.setVisibility(View.VISIBLE);
                suggestLayout.chat_tv_voice_len.setVisibility(View.INVISIBLE);
                suggestLayout.voice_layout.setVisibility(View.INVISIBLE);
                suggestLayout.iv_de1_audio.setVisibility(View.INVISIBLE);
                if (suggestLayout.mImageAnim != null) {
                    suggestLayout.mImageAnim.stop();
                }
                suggestLayout.mTvNotice.setText("按住录音");
                suggestLayout.mAudioRecorderUtils.stopPlay();
                suggestLayout.mIvRecord.clearAnimation();
                suggestLayout.mScaleBigAnimation = null;
                suggestLayout.mScaleLittleAnimation = null;
                // With the URL set to empty, a later send passes that empty url to onSendBtnClick.
                // The files under DefAudioPath are removed as well.
                suggestLayout.mAudioRecorderUtils.setUrl("");
                FileUtils.clearDirectory(SuggestLayout.DefAudioPath);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
