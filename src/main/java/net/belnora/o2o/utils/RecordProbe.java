/*
 * Checks whether the device can record by opening a 44.1 kHz mono 16-bit AudioRecord on the
 * default source, starting it and reading one buffer of samples. It returns STATUS_OK,
 * STATUS_UNAVAILABLE or STATUS_ERROR. Unlike the static-field checker, the recorder is local and
 * no API level check is made. Every exit after creation releases the recorder.
 */
package net.belnora.o2o.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class RecordProbe {
    public static final int STATUS_OK = 1;
    public static final int STATUS_UNAVAILABLE = -1;
    public static final int STATUS_ERROR = -2;
    public static int checkAvailable() {
        int frequency = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        AudioRecord audioRecord = null;
        int recBufSize = AudioRecord.getMinBufferSize(frequency,channelConfig, audioEncoding);
        int status = STATUS_OK;


        try {
            // The buffer asked for is 100 times the minimum size.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, frequency,channelConfig, audioEncoding, recBufSize * 100);
        }catch (Exception ignored){
            status = STATUS_ERROR;
            return status;
        }

        short[] bytes = new short[recBufSize];
        try{
            audioRecord.startRecording();
        }catch (Exception ignored){
            status = STATUS_ERROR;
            if (null!= audioRecord)
                audioRecord.release();
            return status;
        }
        // A start that does not throw but leaves the recorder outside RECORDSTATE_RECORDING gives
        // STATUS_UNAVAILABLE.
        int recordingState = audioRecord.getRecordingState();
        if(recordingState != AudioRecord.RECORDSTATE_RECORDING){
            status = STATUS_UNAVAILABLE;
            if (null!= audioRecord){
                audioRecord.stop();
                audioRecord.release();
            }
            return status;
        }

        // The read must return at least one sample; zero or a negative error code gives
        // STATUS_ERROR.
        if(audioRecord.read(bytes, 0, bytes.length) <= 0){
            status = STATUS_ERROR;
            if (null!= audioRecord){
                audioRecord.stop();
                audioRecord.release();
            }
            return status;
        }
        if (null!= audioRecord){
            audioRecord.stop();
            audioRecord.release();
        }
        return status;
    }
}
