/*
 * Turns a press-and-hold on a round button into one recording through AudioRecorderUtils.
 * onRecordTouch starts recording on the press and tracks an upward slide that marks the clip
 * cancelled. On release it asks the recorder to finish, and the recorder answers through
 * RecordCallback. isRecording is set on a successful press and cleared by finish, and each outcome
 * callback checks it, so only the first outcome after START is reported. isCanceled decides
 * whether a successful clip is kept.
 */
package net.belnora.o2o.view.SuggestDetailLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

import net.belnora.o2o.utils.RecordProbe;
import net.belnora.o2o.view.audioplayer.AudioRecorderUtils;

/**
 * 按住录音的面板。
 * Hold the button to record, release to send; sliding up more than 100 px before release cancels.
 * The listener hears START when recording begins, then exactly one of COMPLETE (with the file
 * path and the length in whole seconds, rounded up), RESTORE (300 ms or less: too short, the file
 * is deleted) or CANCELED (cancelled or failed).
 */
public class RecordLayout extends LinearLayout {
    /**
     * 短于等于此时长（毫秒）算录音太短
     */
    private static final long MIN_LENGTH_MS = 300;

    public enum RecordingAction {
        /**
         * START opens a recording; each of the other three closes it.
         */
        START, RESTORE, COMPLETE, CANCELED
    }

    public interface OnChatKeyBoardListener {
        /**
         * @param path    录音文件路径（START 时为空）
         * @param seconds 录音时长，秒
         */
        void onRecordingAction(RecordingAction action, String path, int seconds);
    }

    private TextView mTvNotice;
    private TextView mBtnRecord;
    private AudioRecorderUtils mAudioRecorderUtils;
    private OnChatKeyBoardListener mListener;
    /**
     * True from a successful press until an outcome is reported.
     */
    private boolean isRecording = false;
    /**
     * Read when the outcome arrives; the move thresholds can set and clear it while the finger is
     * down.
     */
    private boolean isCanceled = false;
    /**
     * Y of the press in the button's own coordinates, the base for the upward slide distance.
     */
    private float downY;

    public RecordLayout(Context context) {
        this(context, null);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        mTvNotice = new TextView(context);
        mTvNotice.setText("按住录音");
        mTvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvNotice.setTextColor(Color.parseColor("#999999"));
        mTvNotice.setGravity(Gravity.CENTER);
        addView(mTvNotice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBtnRecord = new TextView(context);
        mBtnRecord.setText("按住 说话");
        mBtnRecord.setTextColor(Color.WHITE);
        mBtnRecord.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.parseColor("#47B34F"));
        mBtnRecord.setBackgroundDrawable(round);
        int size = (int) (96 * density);
        LayoutParams buttonParams = new LayoutParams(size, size);
        buttonParams.topMargin = (int) (16 * density);
        addView(mBtnRecord, buttonParams);

        mAudioRecorderUtils = new AudioRecorderUtils(context);
        // Registered once here, for every recording this panel makes.
        mAudioRecorderUtils.setAudioRecordCallbackListener(new RecordCallback());
        mBtnRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRecordTouch(event);
            }
        });
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        mListener = listener;
    }

    private boolean onRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the press means the rest of this gesture never reaches the
                // listener, so no recording starts and no START is sent.
                if (RecordProbe.checkAvailable() != RecordProbe.STATUS_OK) {
                    mTvNotice.setText("请打开存储、录音权限");
                    return false;
                }
                downY = event.getY();
                isCanceled = false;
                isRecording = true;
                mTvNotice.setText("向上滑动取消发送");
                // START goes out before the recorder is asked to start.
                notifyAction(RecordingAction.START, "", 0);
                // A failed start reports CANCELED through the callback at once.
                mAudioRecorderUtils.startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so downY - y is the upward travel; between 20 and 100 px the
                // last state holds: slide up 120 to cancel, back to 50 and it is still cancelled,
                // back to 10 and it is not.
                if (downY - event.getY() > 100) {
                    isCanceled = true;
                    mTvNotice.setText("松开手指可取消录音");
                } else if (downY - event.getY() < 20) {
                    isCanceled = false;
                    mTvNotice.setText("向上滑动取消发送");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A gesture taken away by a parent counts as a cancel, so the clip is
                    // discarded.
                    isCanceled = true;
                }
                // Skipped once an outcome has already come, such as a failed start, so the
                // recorder is not asked to finish twice.
                if (isRecording) {
                    // The outcome comes through the callback.
                    mAudioRecorderUtils.completeRecord();
                }
                return true;
            default:
                return false;
        }
    }

    private void notifyAction(RecordingAction action, String path, int seconds) {
        if (mListener != null) {
            mListener.onRecordingAction(action, path, seconds);
        }
    }

    /**
     * Ends one recording: says which way, and shows the idle prompt again.
     */
    private void finish(RecordingAction action, String path, int seconds, String notice) {
        // Cleared before the listener is told, so any callback arriving later is ignored.
        isRecording = false;
        mTvNotice.setText(notice);
        notifyAction(action, path, seconds);
    }

    private class RecordCallback implements AudioRecorderUtils.AudioRecordCallback {

        @Override
        public void onRecordReady() {

        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {

        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // A success after an outcome was already reported is dropped.
            if (!isRecording) {
                return;
            }
            if (isCanceled) {
                // The file is deleted, but its path is still passed with CANCELED.
                audioFile.delete();
                finish(RecordingAction.CANCELED, audioFile.getAbsolutePath(), 0, "录音取消");
            } else if (audioLength <= MIN_LENGTH_MS) {
                audioFile.delete();
                finish(RecordingAction.RESTORE, audioFile.getAbsolutePath(), 0, "录音太短了");
            } else {
                // Rounds up: 301 ms gives 1 second, 1001 ms gives 2 and 3000 ms gives 3.
                int seconds = (int) Math.ceil(audioLength / 1000.0);
                finish(RecordingAction.COMPLETE, audioFile.getAbsolutePath(), seconds, "按住录音");
            }
        }

        @Override
        public void onRecordFail() {
            if (isRecording) {
                // A failure has no file, so the path is empty.
                finish(RecordingAction.CANCELED, "", 0, "录音失败");
            }
        }

        @Override
        public void onRecordCancel() {
            if (isRecording) {
                finish(RecordingAction.CANCELED, "", 0, "录音取消");
            }
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            // The clip ends here as if released; onRecordSuccess follows.
            mAudioRecorderUtils.completeRecord();
        }
    }
}
