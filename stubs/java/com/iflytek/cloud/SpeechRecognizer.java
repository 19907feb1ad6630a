/* Stand-in for the iFlytek speech SDK (not served by any registry here). There is no speech
 * service here: the recognizer starts (InitListener gets 0), and every startListening ends at
 * once with onError on the listener (error NO_SERVICE); no speech is ever recognized. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    /* The error every session ends with: the speech service cannot be reached. */
    private static final int NO_SERVICE = 20001;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /* Session parameters (engine, language, audio file...); with no service they change
     * nothing. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(NO_SERVICE, "语音服务不可用，请检查网络"));
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean isListening() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}
