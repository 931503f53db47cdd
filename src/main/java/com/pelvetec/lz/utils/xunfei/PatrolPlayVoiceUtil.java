/*
 * Speaks short patrol announcements through SpeechSynthesizerManage when the patrol voice setting
 * is on. Each method first checks that setting. It then builds a new synthesizer, speaks one
 * string, and leaves the completion and pause callbacks empty. No synthesizer is kept between
 * calls. Exceptions raised while building or speaking are caught and dropped, so callers see no
 * failure.
 */
package com.pelvetec.lz.utils.xunfei;

import android.content.Context;

import com.pelvetec.lz.R;
import com.pelvetec.lz.config.SettingPreferences;
import com.pelvetec.lz.utils.CommonUtils;
import com.iflytek.cloud.SpeechError;

public class PatrolPlayVoiceUtil {

    public static boolean isOpenVoice() {
        // The setting is read on every call, so a change takes effect on the next announcement.
        return SettingPreferences.isOpentPatrolVoice();
    }

    public static void startVoice(Context context) {
        if (!isOpenVoice()) {
            return;
        }
        try {
            // initMtts must come before startSpeaking, because it creates the engine that
            // startSpeaking uses. The default InitListener discards the init result.
            new SpeechSynthesizerManage.Builder(context)
                    .initMtts()
                    .startSpeaking(CommonUtils.getResString(R.string.road_patrol_start),
                            new SpeechSynthesizerManage.PlayListener() {
                        @Override
                        public void onCompleted(SpeechError speechError) {

                        }

                        @Override
                        public void onSpeakPaused() {

                        }
                    });
        } catch (Exception e) {

        }

    }

    public static void stopVoice(Context context) {
        if (!isOpenVoice()) {
            return;
        }
        try {
            // Unlike the start and end announcements, this one speaks a literal string rather than
            // a string resource.
            new SpeechSynthesizerManage.Builder(context)
                    .initMtts()
                    .startSpeaking("暂停巡检", new SpeechSynthesizerManage.PlayListener() {
                        @Override
                        public void onCompleted(SpeechError speechError) {

                        }

                        @Override
                        public void onSpeakPaused() {

                        }
                    });
        } catch (Exception e) {

        }

    }

    public static void endVoice(Context context) {
        if (!isOpenVoice()) {
            return;
        }
        try {
            new SpeechSynthesizerManage.Builder(context)
                    .initMtts()
                    .startSpeaking(CommonUtils.getResString(R.string.road_patrol_end),
                            new SpeechSynthesizerManage.PlayListener() {
                        @Override
                        public void onCompleted(SpeechError speechError) {

                        }

                        @Override
                        public void onSpeakPaused() {

                        }
                    });
        } catch (Exception e) {

        }

    }

    public static void patrolVoice(Context context, String content) {
        if (!isOpenVoice()) {
            return;
        }
        try {
            // content goes to the engine as given, through Builder.setVoicerContent, with no empty
            // check.
            new SpeechSynthesizerManage.Builder(context)
                    .initMtts()
                    .startSpeaking(content, new SpeechSynthesizerManage.PlayListener() {
                        @Override
                        public void onCompleted(SpeechError speechError) {

                        }

                        @Override
                        public void onSpeakPaused() {

                        }
                    });
        } catch (Exception e) {

        }

    }
}
