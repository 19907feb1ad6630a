/*
 * Wraps one SDK recorder and one player behind a single object. The recorder's callback stores the
 * recorded file path and a clamped length, then forwards each event to an optional caller
 * listener. play() replays whatever path is stored at that moment, either the last recording or
 * one set through setUrl. startRecord begins a recording and completeRecord finishes it.
 * recorderPlaying holds the start result, but callers can overwrite it.
 */
package net.belnora.o2o.view.audioplayer;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

public class AudioRecorderUtils {
    private long maudioLength = 0;
    private Context mContext;
    private String sdkPath;
    private boolean recorderPlaying = false;
    private AudioRecordCallback mAudioRecordCallback;
    private PlayListener mOnPlayListener;
    long audiotime;
    AudioRecorder recorder;
    AudioPlayer player;

    /**
     * Relays each player event to mOnPlayListener only when one is set; otherwise the event is
     * dropped, so the listener can be attached or cleared at any time.
     */
    OnPlayListener listener = new OnPlayListener() {
        @Override
        public void onPrepared() {
            if (mOnPlayListener != null) {
                mOnPlayListener.onPrepared();
            }
        }

        @Override
        public void onCompletion() {
            if (mOnPlayListener != null) {
                mOnPlayListener.onCompletion();
            }
        }

        @Override
        public void onInterrupt() {
            if (mOnPlayListener != null) {
                mOnPlayListener.onInterrupt();
            }
        }

        @Override
        public void onError(String error) {
            if (mOnPlayListener != null) {
                mOnPlayListener.onError(error);
            }
        }

        @Override
        public void onPlaying(long l) {
            if (mOnPlayListener != null) {
                mOnPlayListener.onPlaying(l);
            }
        }
    };
    IAudioRecordCallback callback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordReady();
            }
        }

        @Override
        public void onRecordStart(File file, RecordType recordType) {
            // Captures the output path when recording starts, so getUrl and play() refer to the
            // file being recorded.
            sdkPath = file.getPath();
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordStart(file, recordType);
            }
        }

        @Override
        public void onRecordSuccess(File file, long audioLength, RecordType recordType) {
            // Lengths of 100 or less are raised to 100, e.g. 40 becomes 100. The forwarded
            // callback still receives the raw audioLength, not the clamped value.
            if (audioLength <= 100) {
                    maudioLength =100;
            } else {
               maudioLength = audioLength;
            }
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordSuccess(file, audioLength, recordType);
            }
        }

        @Override
        public void onRecordFail() {
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordFail();
            }
        }

        @Override
        public void onRecordCancel() {
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordCancel();
            }
        }

        @Override
        public void onRecordReachedMaxTime(int i) {
            if (mAudioRecordCallback != null) {
                mAudioRecordCallback.onRecordReachedMaxTime(i);
            }
        }
    };


    public AudioRecorderUtils(Context con) {
        // Defaults to AAC and a maximum of 120, passed unchanged to the recorder.
        this(con, RecordType.AAC, 120);
    }

    public AudioRecorderUtils(Context con, int maxTime) {
        this(con, RecordType.AAC, maxTime);
    }

    AudioRecorderUtils(Context con, RecordType recordType, int maxTime) {
        this.mContext = con;
        // The recorder is bound to the internal callback once here, so the caller's listener can
        // be set or swapped later without rebuilding the recorder.
        recorder = new AudioRecorder(mContext, recordType, maxTime, callback);
    }

    public void setAudioRecordCallbackListener(AudioRecordCallback callback) {
        this.mAudioRecordCallback = callback;
    }

    public void setPlayCallbackListener(PlayListener callback) {
        this.mOnPlayListener = callback;
    }

    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }

    public long getAudioTime() {
        return audiotime;
    }

    public boolean isRecorderPlaying() {
        return recorderPlaying;
    }

    public void setRecorderPlaying(boolean b) {
        recorderPlaying = b;
    }

    public long getAudioLength() {
        return maudioLength;
    }
    /**
     * 清除时间
     */
    public void clearAudioLength(){
        // Resets to 1 rather than 0, which getAudioLengthInt rounds up to 1.
        maudioLength = 1;
    }

    public int getAudioLengthInt() {
        // Divides by 1000 and rounds up, e.g. 100 gives 1 and 2001 gives 3.
        return (int) Math.ceil(maudioLength / 1000.0);

    }

    public void startRecord() {
        // Stores the result the recorder returns on start, so isRecorderPlaying shows whether
        // starting succeeded until setRecorderPlaying overrides it.
        recorderPlaying = recorder.startRecord();
    }

    public void completeRecord() {
        // Passes false to the recorder's completion; recorderPlaying is not reset here.
        recorder.completeRecord(false);
    }

    public String getUrl() {
        return sdkPath;
    }

    public void setUrl(String url) {
        sdkPath = url;
    }

    public void play() {
        // Stops any earlier player before a fresh one is built for the current sdkPath. sdkPath is
        // null if no recording has started and setUrl was never called.
        if (player != null) {
            player.stop();
        }
        player = new AudioPlayer(mContext, sdkPath, listener);
        player.start(AudioManager.STREAM_MUSIC);
    }

    public void close() {
        if (player != null) {
            player.stop();
        }
    }

    public int getMaxDB() {
        // Reads the recorder's current maximum amplitude; callers can poll it while recording.
        return recorder.getCurrentRecordMaxAmplitude();
    }


    /**
     * Mirrors the SDK record callback. onRecordSuccess receives the unclamped length, so it may
     * differ from getAudioLength.
     */
    public interface AudioRecordCallback {
        void onRecordReady();

        void onRecordStart(File audioFile, RecordType recordType);

        void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

        void onRecordFail();

        void onRecordCancel();

        void onRecordReachedMaxTime(int maxTime);
    }

    /**
     * Mirrors the SDK play listener; implementations receive events only while set through
     * setPlayCallbackListener.
     */
    public interface PlayListener {
        void onPrepared();

        void onCompletion();

        void onInterrupt();

        void onError(String error);

        void onPlaying(long currPosition);
    }
}
