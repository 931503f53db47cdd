// Stand-in for the iFlytek speech SDK (not served): SpeechSynthesizer. No synthesis engine is
// available: init reports an error code and every startSpeaking completes at once with a
// SpeechError "not available" (delivered on the main thread).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String NOT_AVAILABLE = "speech synthesis not available";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * No speech is made here, where the SDK synthesizes and plays the text: the listener only gets
     * an error in onCompleted.
     */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, NOT_AVAILABLE));
                }
            });
        }
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }
}
