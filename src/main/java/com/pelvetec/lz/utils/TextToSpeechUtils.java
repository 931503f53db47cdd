/*
 * Wraps the platform text-to-speech engine for speaking Chinese text. init creates one engine with
 * this object as its init listener, and onInit marks it ready only when the Chinese locale is
 * usable. play speaks only once that flag is set, while stop and destory halt or release the
 * engine. Callers must call init and wait for the asynchronous onInit before play has any effect;
 * after destory, a later init builds a fresh engine.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TextToSpeechUtils implements TextToSpeech.OnInitListener {
    private String TAG = "TextToSpeechUtils";
    private android.speech.tts.TextToSpeech mTextToSpeech = null;
    private boolean initSucceed = false;
    private String text;

    //返回自身的引用，方便链式调用
    public TextToSpeechUtils init(Context context) {
        // An engine that already exists is reused, so repeated init calls make no second engine,
        // and pitch and rate are set only when one is created.
        if (mTextToSpeech == null) {
            mTextToSpeech = new android.speech.tts.TextToSpeech(context, this);
            //设置音调。值越大声音越尖（女生），值越小则变成男声,1.0是常规
            mTextToSpeech.setPitch(1.0f);
            //设置语速 1.0为正常语速
            mTextToSpeech.setSpeechRate(1.2f);
        }
        return this;
    }

    @Override
    public void onInit(int status) {
        //status 初始化成功的status为0 （android.speech.tts.TextToSpeech.）
        if (status == android.speech.tts.TextToSpeech.SUCCESS) {
            // 设置语音模式
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            // Here initSucceed is left as it was (false after construction), so every later play
            // is silently skipped.
            if (result == android.speech.tts.TextToSpeech.LANG_MISSING_DATA
                    || result == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED) {  // 数据丢失或语音不支持
                Log.d(TAG, "数据丢失或不支持");
                return;
            }
            initSucceed = true;
        } else {
            Log.d(TAG, "文字转语音初始化失败");
            initSucceed = false;
        }
    }

    /**
     * Text passed before onInit has succeeded is dropped, not queued; QUEUE_FLUSH cuts off
     * anything currently being spoken.
     */
    public TextToSpeechUtils play(String str) {
        this.text = str;
        if (initSucceed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The utterance id joins the text with the current time, so speaking the same text
                // twice gives two different ids.
                mTextToSpeech.speak(str, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, str + DateTimeUtil.currentDateParserLong());
            } else {
                mTextToSpeech.speak(str, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        return this;
    }

    public void stop() {
        if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
        }
    }

    /**
     * After shutdown the engine is nulled and the flag is cleared, so play does nothing until init
     * is called again and onInit succeeds.
     */
    public void destory() {
        if (mTextToSpeech != null) {
            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            }
            //Don't forget to shutdown!
            mTextToSpeech.shutdown();//关闭，释放资源
            mTextToSpeech = null;
            initSucceed = false;
        }
    }
}
