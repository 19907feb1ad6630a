/*
 * Dictates speech into an EditText through a cloud SpeechRecognizer, showing a VoicePickerView
 * dialog while the user speaks. toggleListening requests permissions and then starts or stops a
 * session with this object as the listener. The recognizer calls back onBeginOfSpeech to show the
 * dialog, onResult to append text, and onEndOfSpeech, which starts a new session unless
 * stopRequested is set. The dialog reports back through onStop and onDismiss, which end listening.
 * After destroy, toggleListening only shows an error toast.
 */
package net.belnora.o2o.utils;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.LinkedHashMap;
import java.util.Map;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.view.CityView.VoicePickerView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class VoiceInput implements RecognizerListener, VoicePickerView.OnPickerDismissListener {

    private SpeechRecognizer recognizer;

    private VoicePickerView pickerView;

    private EditText targetEditText;

    public VoiceInput(Context context) {
        pickerView = new VoicePickerView(context);
        pickerView.setOnPickerDismissListener(this);
        // A nonzero init status shows the code in a toast and closes the dialog through
        // dismissPicker, which acts only if the dialog is showing.
        recognizer = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int status) {
                if (status != 0) {
                    ToastUitl.showShort("初始化失败，错误码：" + status);
                    dismissPicker();
                }
            }
        });
        configureRecognizer();
    }

    public VoiceInput(Context context, EditText editText) {
        this(context);
        this.targetEditText = editText;
    }

    private void dismissPicker() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }

    public void setEditText(EditText editText) {
        this.targetEditText = editText;
    }

    private void configureRecognizer() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", String.valueOf(Integer.MAX_VALUE));
        recognizer.setParameter("vad_eos", String.valueOf(Integer.MAX_VALUE));
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("audio_format", "wav");
        // This audio path points to external storage, and toggleListening requests write-storage
        // permission together with recording permission.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    public void toggleListening() {
        new RxPermissions(AppManager.getAppManager().currentActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // granted is true only when both permissions are granted. A running
                        // session is stopped. Otherwise stopRequested is cleared first, so
                        // onEndOfSpeech keeps restarting the new session.
                        if (granted) {
                            if (recognizer != null) {
                                if (recognizer.isListening()) {
                                    recognizer.stopListening();
                                } else {
                                    stopRequested = false;
                                    recognizer.startListening(VoiceInput.this);
                                }
                            } else {
                                ToastUitl.showShort("初始化错误");
                            }
                        } else {
                            ToastUitl.showShort("请打开存储、录音权限");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUitl.showShort("请打开存储、录音权限");
                    }
                });
    }

    public void startInput(EditText editText) {
        this.targetEditText = editText;
        toggleListening();
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
        // Shows the dialog at the first speech of a session, so later restarts find it already
        // showing.
        if (!pickerView.isShowing()) {
            pickerView.show();
        }
    }

    @Override
    public void onEndOfSpeech() {
        // Restarting here keeps dictation going across pauses. Only onStop(true) sets the flag
        // that ends this loop.
        if (!stopRequested) {
            recognizer.startListening(this);
        }
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        if (targetEditText != null) {
            // Each result is appended instead of replacing the text, and the cursor moves to the
            // end so the next result follows it.
            targetEditText.append(parseResult(results));
            targetEditText.setSelection(targetEditText.length());
        }
    }

    /**
     * The map holds one entry, keyed by the sn field of the raw JSON, or by null if that JSON
     * fails to parse. The loop therefore returns exactly the text from JsonParser.parseResult, and
     * the map is rebuilt on each call.
     */
    private String parseResult(RecognizerResult results) {
        String json = JsonParser.parseResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> rsltMap = new LinkedHashMap<>();
        rsltMap.put(sn, json);
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : rsltMap.keySet()) {
            resultBuffer.append(rsltMap.get(key));
        }
        return resultBuffer.toString();
    }

    @Override
    public void onError(SpeechError error) {
        // Error code 10118 leaves the dialog open with no toast. Any other error shows its
        // description and closes the dialog.
        if (10118 != error.getErrorCode()) {
            ToastUitl.showShort(error.getPlainDescription(false));
            dismissPicker();
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    public void cancelListening() {
        if (recognizer != null && recognizer.isListening()) {
            recognizer.cancel();
        }
        // The dialog is closed even when no session was running.
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    public void reset() {

    }

    /**
     * Releases the EditText reference, the dialog, then the recognizer, cancelling it first if it
     * is listening. Nulling the fields makes later toggleListening calls reach the null check and
     * toast.
     */
    public void destroy() {
        if (targetEditText != null) {
            targetEditText = null;
        }
        if (pickerView != null) {
            pickerView.onDestory();
            pickerView = null;
        }
        if (recognizer != null) {
            if (recognizer.isListening()) {
                recognizer.cancel();
            }
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onDismiss() {
        // Closing the dialog stops and cancels any running session, so listening does not continue
        // after the dialog is gone.
        if (recognizer != null && recognizer.isListening()) {
            recognizer.stopListening();
            recognizer.cancel();
        }
    }

    /**
     * This flag is written by onStop, cleared when toggleListening starts listening, and read by
     * onEndOfSpeech to decide whether to restart.
     */
    private boolean stopRequested = false;

    @Override
    public void onStop(boolean isStop) {
        // true records the stop so onEndOfSpeech will not restart, then stops the session. false
        // restarts listening immediately.
        stopRequested = isStop;
        if (!isStop) {
            recognizer.startListening(this);
        } else {
            recognizer.stopListening();
        }
    }
}
