/*
 * Wraps an iFlytek SpeechSynthesizer. Fields hold default parameter values, and each setter stores
 * a non-empty argument and then writes the current value to the engine. startSpeaking hands text
 * and a listener to the engine. Every setter and every startSpeaking call dereferences mTts, so
 * initMTTS must run first or a NullPointerException follows. The nested Builder creates one
 * instance, forwards chained calls to it, and returns it from startSpeaking; PlayListener narrows
 * the SDK listener to completion and pause.
 */
package com.pelvetec.lz.utils.xunfei;

import android.content.Context;
import android.os.Bundle;

import com.pelvetec.lz.utils.ApplicationManage;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechSynthesizerManage {
    /**
     * Null until initMTTS runs. It is created from ApplicationManage's application context, not
     * from the Context argument.
     */
    private SpeechSynthesizer mTts;
    /**
     * The defaults are only stored here. initMTTS sets no parameters, so a value reaches the
     * engine only when its setter is called.
     */
    private String voicer = "xiaoyan";
    private String speed = "50";
    private String pitch = "50";
    private String volume = "50";
    private String streamType = "3";
    private String ttsDataNotify = "1";
    private boolean keyRequestFocus = true;
    private String mEngineType = "cloud";
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    /**
     * Text spoken by startSpeaking(SynthesizerListener). It is replaced by setVoicerContent, or by
     * a non-empty argument to the other startSpeaking.
     */
    private String voicerContent = "";


    public void initMTTS(Context context, InitListener initListener) {
        mTts = SpeechSynthesizer.createSynthesizer(ApplicationManage.getApplicationContext(),
                initListener);
    }

    public void setVoicer(String voicer) {
        // An empty argument keeps the previous value but still writes it to the engine, so
        // setVoicer("") re-applies the stored voice_name. A null argument throws before anything
        // is written.
        if (!voicer.isEmpty()) {
            this.voicer = voicer;
        }
        // 设置参数
        mTts.setParameter("voice_name", this.voicer);
    }

    public void setSpeed(String speed) {
        if (!speed.isEmpty()) {
            this.speed = speed;
        }
        // 设置参数
        mTts.setParameter("speed", this.speed);
    }

    public void setPitch(String pitch) {
        if (!pitch.isEmpty()) {
            this.pitch = pitch;
        }
        // 设置参数
        mTts.setParameter("pitch", this.pitch);
    }

    public void setVolume(String volume) {
        if (!volume.isEmpty()) {
            this.volume = volume;
        }
        // 设置参数
        mTts.setParameter("volume", this.volume);
    }

    public void setmEngineType(String mEngineType) {
        if (!mEngineType.isEmpty()) {
            this.mEngineType = mEngineType;
        }
        // 设置参数
        mTts.setParameter("engine_type", this.mEngineType);
    }

    public void setTtsDataNotify(String ttsDataNotify) {
        if (!ttsDataNotify.isEmpty()) {
            this.ttsDataNotify = ttsDataNotify;
        }
        // 设置参数
        mTts.setParameter("tts_data_notify", this.ttsDataNotify);
    }

    public void setStreamType(String streamType) {
        if (!streamType.isEmpty()) {
            this.streamType = streamType;
        }
        // 设置参数
        mTts.setParameter("stream_type", this.streamType);
    }

    public void setKeyRequestFocus(boolean keyRequestFocus) {

        this.keyRequestFocus = keyRequestFocus;
        // The boolean is sent as the string "true" or "false" through string concatenation.
        mTts.setParameter("request_audio_focus", this.keyRequestFocus + "");
    }

    public void setVoicerContent(String voicerContent) {
        // This only stores the text; nothing reaches the engine until startSpeaking.
        this.voicerContent = voicerContent;
    }

    /**
     * 语音播报
     *
     * @param synthesizerListener
     */
    public void startSpeaking(SynthesizerListener synthesizerListener) {
        mTts.startSpeaking(voicerContent, synthesizerListener);
    }

    /**
     * 设置语音播放的内容
     *
     * @param voicerContent
     * @param synthesizerListener
     */
    public void startSpeaking(String voicerContent, SynthesizerListener synthesizerListener) {
        // Empty text falls back to the last stored content. Calling startSpeaking("", listener)
        // after speaking "A" therefore speaks "A" again.
        if (!voicerContent.isEmpty()) {
            this.voicerContent = voicerContent;
        }
        mTts.startSpeaking(this.voicerContent, synthesizerListener);
    }

    //===========================================================================
    // 建造者模式 方便使用
    public static class Builder {

        private Context context;
        private SpeechSynthesizerManage speechSynthesizerManage;

        public Builder(Context context) {
            this.context = context;
            // Each Builder owns exactly one SpeechSynthesizerManage, so every chained call
            // configures and speaks on the same engine.
            speechSynthesizerManage = new SpeechSynthesizerManage();
        }

        /**
         * One of the two initMtts overloads must be called before any setter or startSpeaking on
         * this builder.
         */
        public Builder initMtts(InitListener initListener) {
            speechSynthesizerManage.
                    initMTTS(context, initListener);
            return this;
        }

        public Builder initMtts() {
            speechSynthesizerManage.
                    initMTTS(context, new InitListener() {
                        @Override
                        public void onInit(int i) {

                        }
                    });
            return this;
        }

        public Builder setVoicer(String voicer) {
            speechSynthesizerManage.setVoicer(voicer);
            return this;
        }

        public Builder setSpeed(String speed) {
            speechSynthesizerManage.setSpeed(speed);
            return this;
        }

        public Builder setPitch(String pitch) {
            speechSynthesizerManage.setPitch(pitch);
            return this;
        }

        public Builder setVolume(String volume) {
            speechSynthesizerManage.setVolume(volume);
            return this;
        }

        public Builder setmEngineType(String mEngineType) {
            speechSynthesizerManage.setmEngineType(mEngineType);
            return this;
        }

        public Builder setTtsDataNotify(String ttsDataNotify) {
            speechSynthesizerManage.setTtsDataNotify(ttsDataNotify);
            return this;
        }

        public Builder setStreamType(String streamType) {
            speechSynthesizerManage.setStreamType(streamType);
            return this;
        }

        public Builder setKeyRequestFocus(boolean keyRequestFocus) {
            speechSynthesizerManage.setKeyRequestFocus(keyRequestFocus);
            return this;
        }

        public Builder setVoicerContent(String voicerContent) {
            speechSynthesizerManage.setVoicerContent(voicerContent);
            return this;
        }

        public SpeechSynthesizerManage startSpeaking(SynthesizerListener synthesizerListener) {
            speechSynthesizerManage.startSpeaking(synthesizerListener);
            return speechSynthesizerManage;
        }

        public SpeechSynthesizerManage startSpeaking(final PlayListener playListener) {
            // Adapts the SDK listener: only onSpeakPaused and onCompleted are forwarded to
            // playListener. The begin, buffer, resume, progress and event callbacks do nothing.
            // playListener must be non-null by the time those two callbacks fire.
            speechSynthesizerManage.startSpeaking(new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

                }

                @Override
                public void onSpeakPaused() {
                    playListener.onSpeakPaused();
                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int percent, int beginPos, int endPos) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    playListener.onCompleted(speechError);
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

                }
            });
            return speechSynthesizerManage;
        }

        public SpeechSynthesizerManage startSpeaking(String voicerContent, SynthesizerListener synthesizerListener) {
            // This sets the text without an empty check before speaking.
            // SpeechSynthesizerManage.startSpeaking(String, ...) differs: it keeps the old text
            // when given an empty string.
            setVoicerContent(voicerContent);
            startSpeaking(synthesizerListener);
            return speechSynthesizerManage;
        }

        public SpeechSynthesizerManage startSpeaking(String voicerContent, PlayListener playListener) {
            setVoicerContent(voicerContent);
            startSpeaking(playListener);
            return speechSynthesizerManage;
        }
    }


    /**
     * A minimal callback for callers that only need to know when speech ends, with its
     * SpeechError, or is paused.
     */
    public interface PlayListener {

        void onCompleted(SpeechError speechError);

        void onSpeakPaused();
    }
}
