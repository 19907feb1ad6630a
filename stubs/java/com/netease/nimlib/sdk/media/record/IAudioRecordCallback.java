/* Stand-in for the NetEase NIM SDK (not served by any registry here): the events of an
 * AudioRecorder. */
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {

    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    void onRecordReachedMaxTime(int maxTime);
}
