/* Stand-in for the NetEase NIM SDK (not served by any registry here): records from the
 * microphone with Android's MediaRecorder into an AAC file in the "audio" folder of the SDK's
 * storage folder (NIMClient.init). startRecord reports onRecordReady, then onRecordStart with the
 * file (or onRecordFail). completeRecord(false) reports onRecordSuccess with the file and the
 * length in milliseconds before it returns, completeRecord(true) onRecordCancel. When the
 * maximum length passes first, onRecordReachedMaxTime comes on the main thread with that length
 * in milliseconds; the recording goes on until completeRecord. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nimlib.sdk.NIMClient;

import java.io.File;

public class AudioRecorder {

    private final Context context;
    private final RecordType recordType;
    private final int maxDurationSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                callback.onRecordReachedMaxTime(maxDurationSeconds * 1000);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds,
                         IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDurationSeconds = maxDurationSeconds;
        this.callback = callback;
    }

    /* Returns whether the recording started. */
    public boolean startRecord() {
        if (recorder != null) {
            return false;
        }
        callback.onRecordReady();
        File dir = new File(NIMClient.getStorageRoot(context), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".aac");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            callback.onRecordFail();
            return false;
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxDurationSeconds * 1000L);
        return true;
    }

    public void completeRecord(boolean cancel) {
        MediaRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        handler.removeCallbacks(maxTimeReached);
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean recorded = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            // MediaRecorder refuses to stop when nothing was recorded yet.
            recorded = false;
        }
        r.release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (!recorded) {
            file.delete();
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /* The loudest level since the last call, 0 when not recording. May be called from any
     * thread. */
    public int getCurrentRecordMaxAmplitude() {
        MediaRecorder r = recorder;
        if (r == null) {
            return 0;
        }
        try {
            return r.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
