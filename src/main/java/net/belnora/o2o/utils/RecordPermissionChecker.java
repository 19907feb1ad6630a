/*
 * Checks whether the microphone really records by opening an 8 kHz mono 16-bit AudioRecord,
 * starting it and reading one buffer. It returns STATUS_OK, STATUS_UNAVAILABLE or STATUS_ERROR.
 * The probe runs only on API 23 and above; older versions get STATUS_OK without touching the
 * hardware. Every exit after the recorder is created releases it and clears the static field.
 */
package net.belnora.o2o.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

/**
 * 录音相关权限检测类
 */

public class RecordPermissionChecker {
    public static final int STATUS_OK = 1;
    public static final int STATUS_UNAVAILABLE = -1;
    public static final int STATUS_ERROR = -2;
    public static AudioRecord recorder;

    public static int checkAvailable() {
        int status = STATUS_OK;
        if (Build.VERSION.SDK_INT >= 23) {
            int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The recorder gets twice the minimum buffer; for example, a minimum of 640 bytes
            // gives 1280.
            int bufferSizeInBytes = minBufferSize * 2;
            try {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            } catch (Exception e) {
                status = STATUS_ERROR;
                return status;
            }
            // The buffer holds minBufferSize shorts of 16-bit samples, which is also twice the
            // minimum in bytes, so one read fits in the recorder's buffer.
            short[] buffer = new short[minBufferSize];
            try {
                recorder.startRecording();
            } catch (Exception e) {
                status = STATUS_ERROR;
                if (null != recorder) {
                    recorder.release();
                    recorder = null;
                }
                return status;
            }
            // startRecording can return without throwing and still not be recording; that case is
            // reported as STATUS_UNAVAILABLE rather than STATUS_ERROR.
            int recordingState = recorder.getRecordingState();
            if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                status = STATUS_UNAVAILABLE;
                if (null != recorder) {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                }
                return status;
            }
            // A read that returns zero samples or a negative error code counts as STATUS_ERROR.
            if (recorder.read(buffer, 0, buffer.length) <= 0) {
                status = STATUS_ERROR;
                if (null != recorder) {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                }
                return status;
            }
            if (null != recorder) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        }
        return status;
    }
}
