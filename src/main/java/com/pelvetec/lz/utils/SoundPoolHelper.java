/*
 * Wraps a SoundPool so short sounds can be loaded under string names, played with a chosen speaker
 * routing and optional looping vibration, then paused, stopped or released. The constructor builds
 * the pool and vibrator; each load maps a name to a sample id, each play maps that name to the
 * newest stream id, and pause and stop act through those maps. Playing requests audio focus and
 * pause, stop and release abandon it, all with the one focus listener that pauses on a transient
 * loss. A load-complete listener is told once the finished loads reach the number of registered
 * names.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.pelvetec.lz.config.SettingPreferences;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolHelper {

    private static final String TAG = "SoundPool";

    /**
     * The m context.
     */
    private Context mContext;
    /**
     * AudioMana 用来设置音频的模式【如来电，免提】
     */
    private AudioManager mAudioManager;
    /**
     * The sound pool. 音频池
     */
    private SoundPool soundPool;
    /**
     * The completeCount.
     */
    private int completeCount = 0;
    /**
     * The max stream.
     */
    private int maxStream;
    /**
     * The mVibrator震动类
     */
    private Vibrator mVibrator;
    /**
     * The ringtone ids.音频列表
     */
    private Map<String, Integer> ringtoneIds;
    /**
     * The stream id each ringtone's last play gave, which pause and stop take.
     */
    private Map<String, Integer> streamIds = new HashMap<String, Integer>();

    /**
     * The load complete listener.
     */
    private LoadCompleteListener loadCompleteListener;

    /**
     * Instantiates a new sound pool helper.
     *
     * @param context   the context
     * @param maxStream the max stream
     */
    public SoundPoolHelper(Context context, int maxStream) {
        super();
        this.mContext = context;
        // maxStream sets the pool's stream count here and is also decremented by each load, so it
        // doubles as the number of loads still allowed.
        this.maxStream = maxStream;
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        // Lollipop and later build the pool with audio attributes mapped to the music stream;
        // older versions use the legacy constructor with the same stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            AudioAttributes audioAttributes = audioAttributesBuilder.build();
            soundPool = new SoundPool.Builder().setMaxStreams(maxStream)
                    .setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(maxStream, AudioManager.STREAM_MUSIC, 1);
        }
        ringtoneIds = new HashMap<String, Integer>();
        completeCount = 0;
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                    @Override
                    public void onLoadComplete(SoundPool soundPool,
                                               int sampleId, int status) {
                        completeCount++;
                        // Fires when the count of finished loads equals the number of names
                        // registered so far; the status argument is not checked, so failed loads
                        // count as finished too.
                        if (completeCount == ringtoneIds.size()) {
                            if (loadCompleteListener != null) {
                                loadCompleteListener.onComplete();
                            }
                        }
                    }
                });

        // Created here so the same instance is passed to both the request and the abandon calls,
        // which the audio manager needs to pair them.
        mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                //短暂失去焦点时暂停播放
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    pause();
                }
            }
        };

        initVibrator();
    }

    /**
     * Instantiates a new sound pool helper.
     *
     * @param context the context
     */
    public SoundPoolHelper(Context context) {
        // With one stream only the first load call registers a sound; later loads return without
        // loading.
        this(context, 1);
    }


    private void initVibrator() {
        mVibrator = (Vibrator) mContext
                .getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The Interface LoadCompleteListener.
     */
    public interface LoadCompleteListener {

        /**
         * On complete.
         */
        void onComplete();
    }

    /**
     * Sets the load complete listener.
     *
     * @param loadCompleteListener the load complete listener
     * @return the soundPoolHelper
     */
    public SoundPoolHelper setLoadCompleteListener(
            LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
        return this;
    }

    /**
     * Pause.
     */
    public void pause() {
        // Pauses every stream id play has recorded, including ones already stopped, then gives up
        // audio focus.
        for (Map.Entry<String, Integer> stringIntegerEntry : streamIds.entrySet()) {
            soundPool.pause(stringIntegerEntry.getValue());
        }
        requestPermanentAudioFocus(false, mFocusChangeListener);
    }

    private void startVibrator() {
        if (mVibrator == null) initVibrator();
        // Returns early only when the device lacks a vibrator and the vibrate setting is on; every
        // other case goes on to vibrate.
        if (!mVibrator.hasVibrator() && SettingPreferences.getNewVibrate()) return;
        // Waits 200 ms, vibrates 2000 ms, waits 200 ms; a repeat index of 0 loops the whole
        // pattern until cancel is called.
        long[] patter = new long[]{200, 2000, 200}; // 停止 开启 停止
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(patter, 0);
            mVibrator.vibrate(vibrationEffect);
        } else {
            mVibrator.vibrate(patter, 0);
        }
    }

    private void cancalVibrator() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * Load.
     *
     * @param ringtoneName the ringtone name
     * @param resId the res id
     * @return the soundPoolHelper
     */
    public SoundPoolHelper load(String ringtoneName, int resId) {
        // Each load uses one unit of the budget; with maxStream 2 the third load is ignored and
        // the helper is still returned for chaining.
        if (maxStream == 0) {
            return this;
        }
        maxStream--;
        // The sample id from the pool replaces any earlier id stored under the same name.
        ringtoneIds.put(ringtoneName, soundPool.load(mContext, resId, 1));
        Log.d(TAG, ringtoneName + ";  load id = "
                + String.valueOf(ringtoneIds.get(ringtoneName)));
        return this;
    }

    /**
     * Change to speaker.
     */
    public void changeToSpeaker() {
        Log.d("tag", "");
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    /**
     * Change to receiver.
     */
    public void changeToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);// 关闭扬声器
        // Honeycomb and later use the communication mode; earlier versions fall back to the
        // in-call mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 音频焦点变化监听
     */
    private AudioManager.OnAudioFocusChangeListener mFocusChangeListener;

    /**
     * 申请/放弃 音频焦点
     * @param request
     * @param listener
     * @return
     */
    public boolean requestPermanentAudioFocus(boolean request, AudioManager.OnAudioFocusChangeListener listener) {
        // Returns true only when the audio manager answers with a granted result, for both
        // requesting and abandoning.
        boolean result = false;
        if (request) {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager.abandonAudioFocus(listener);
        }
        return result;
    }

    /**
     * Load.
     *
     * @param ringtoneName the ringtone name
     * @param ringtonePath the ringtone path
     * @return the soundPoolHelper
     */
    public SoundPoolHelper load(String ringtoneName, String ringtonePath) {
        if (maxStream == 0) {
            return this;
        }
        maxStream--;
        ringtoneIds.put(ringtoneName, soundPool.load(ringtonePath, 1));
        Log.d(TAG, ringtoneName + ";  load id = "
                + String.valueOf(ringtoneIds.get(ringtoneName)));
        return this;
    }

    /**
     * Play.
     *
     * @param ringtoneName the ringtone name
     * @param isLoop       the is loop
     */
    public void play(String ringtoneName, boolean isLoop, boolean speaker, boolean isVibrator) {
        // Names never loaded are ignored, so nothing is routed, played, focused or vibrated for
        // them.
        if (ringtoneIds.containsKey(ringtoneName)) {
            switchSpeaker(speaker);
            // A loop value of -1 repeats without end and 0 plays once; both channels at full
            // volume, normal rate.
            int id = soundPool.play(ringtoneIds.get(ringtoneName),
                    /* leftVolume */1, /* rightVolume */1, /* priority */1,
                    isLoop ? -1 : 0, 1.0f);
            // Replaces the stream id of any earlier play of the same name, so stop and pause reach
            // only the latest stream for that name.
            streamIds.put(ringtoneName, id);
            Log.d(TAG, "播放 ringtoneName = " + ringtoneName + ";  play id = "
                    + String.valueOf(streamIds.get(ringtoneName)));
            requestPermanentAudioFocus(true,mFocusChangeListener);
            //是否震动
            if(isVibrator)  startVibrator();
        }
    }

    /**
     * Stop.
     *
     * @param ringtoneName the ringtone name
     */
    public void stop(String ringtoneName) {
        // Vibration is cancelled below even when the name was never played.
        if (streamIds.containsKey(ringtoneName)) {
            soundPool.stop(streamIds.get(ringtoneName));
            Log.d(TAG, "停止 ringtoneName = " + ringtoneName + ";  stop id = "
                    + String.valueOf(streamIds.get(ringtoneName)));
            requestPermanentAudioFocus(false,mFocusChangeListener);
        }
        cancalVibrator();
    }

    /**
     * All pause.
     */
    public void allPause() {
        // autoPause pauses all active streams in the pool but, unlike pause, keeps the audio
        // focus.
        soundPool.autoPause();
        cancalVibrator();
    }

    /**
     * Release.
     */
    public void release() {
        // The null check makes a second call do nothing, since the first one sets soundPool to
        // null.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            ringtoneIds.clear();
            cancalVibrator();
            requestPermanentAudioFocus(false,mFocusChangeListener);
        }
    }

    public void unLoadToId(String id) {
        if (ringtoneIds.containsKey(id)) {
            // Logs the boolean the pool returns for the unload request.
            boolean resuls = soundPool.unload(ringtoneIds.get(id));
            Log.d(TAG, resuls + "");
        }
    }

    /**
     * True routes audio to the loudspeaker in normal mode; false turns the speaker off and
     * switches to the communication mode.
     */
    public SoundPoolHelper switchSpeaker(boolean isSpeaker) {
        if (isSpeaker) {
            changeToSpeaker();
        } else {
            changeToReceiver();
        }
        return this;
    }

}
