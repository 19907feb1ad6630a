/*
 * Switches call audio between the loudspeaker and the earpiece through the system AudioManager.
 * enableSpeaker and disableSpeaker work as a pair that share savedVolume: the first records the
 * voice-call volume and then forces the speaker on at full volume, and the second turns the
 * speaker off and restores the recorded level. configureAudio is a separate path that also points
 * the activity's volume keys at the voice-call stream. Each method prints and swallows any
 * exception, so callers get no failure signal.
 */
package net.belnora.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import java.lang.reflect.Method;

public class AudioHelper {

    private static AudioManager audioManager;

    /**
     * Voice-call volume captured by the latest enableSpeaker call. It stays 0 until that runs, and
     * disableSpeaker restores whatever value it holds.
     */
    private static int savedVolume;

    public static void enableSpeaker(Context activity) {
        try {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            // This is captured before the speaker check, so a call that finds the speaker already
            // on still overwrites the level that disableSpeaker will restore.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.STREAM_VOICE_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void disableSpeaker(Context activity) {
        try {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Acts only while the speaker is on, so a second call in a row changes nothing.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume,
                            AudioManager.STREAM_VOICE_CALL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps its AudioManager in the static field, while the speaker pair fetch their own. With
     * mSpeakerOn true the microphone is unmuted and the speaker is enabled in normal mode;
     * otherwise the earpiece branch below runs.
     */
    public static void configureAudio(Activity activity, boolean mSpeakerOn) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        try {
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            if (mSpeakerOn) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                // AudioSystem is reached by reflection. If the class or method lookup fails, the
                // earpiece branch does not run, but the volume control stream set above stays in
                // effect.
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                audioManager.setSpeakerphoneOn(false);
                // The mode goes back to normal before the forced-use call and switches to
                // communication mode only after it.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
