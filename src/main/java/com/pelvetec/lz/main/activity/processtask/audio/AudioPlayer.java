/*
 * Wraps a MediaPlayer that plays one audio path at a time and reports start, progress, completion
 * and errors to an optional status listener. startPlay resets the player, sets the source and
 * prepares it asynchronously, and onPrepared then starts playback. A java.util.Timer polls the
 * playback position every 200 ms on its own background thread, so onProgress is called off the
 * main thread. release stops the timer and frees the player, and a later startPlay builds a new
 * player.
 */
package com.pelvetec.lz.main.activity.processtask.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放音频
 */
public class AudioPlayer  implements  MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener{
    private MediaPlayer mMediaPlayer;
    private IAudioPlayStatus mStatusListener;
    private AudioManager mAudioManager;
    private Timer mTimer;
    private TimerTask mTimerTask;



    public interface IAudioPlayStatus {

        void onStart();

        void onProgress(int progress);

        void onComplete();

        void onPlayError();

    }

    public AudioPlayer(Context context, IAudioPlayStatus listener){
        mStatusListener = listener;
        // Setup failures are only printed; a missing audio manager then surfaces in startPlay as a
        // caught NullPointerException that returns -1.
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 if the source cannot be set or the player is in a bad state, and 100 once
     * preparation has started; playback itself begins later in onPrepared.
     */
    public int startPlay(String path) {
        try {
            // Rebuilds the player after release set it to null, so one instance can play again
            // after being released.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnErrorListener(this);
            }
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            // Reset returns the player to its idle state, which is needed before setDataSource can
            // take a new path.
            mMediaPlayer.reset();

            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return -1;
        } catch (SecurityException e) {
            e.printStackTrace();
            return -1;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return -1;
        }
        // Cancels any earlier timer so only one polling task runs when a new path is played.
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying() && mStatusListener != null) {
                    mStatusListener.onProgress(mMediaPlayer.getCurrentPosition());
                }
            }
        };

        // The timer is created but not scheduled without a listener; when scheduled it starts at
        // once and fires every 200 ms.
        if (mStatusListener != null)
            mTimer.schedule(mTimerTask, 0, 200);
        return 100;
    }

    /**
     * 停止播放音频
     *
     */
    public void release() {
        // The timer is cancelled first so the polling task stops before the player is stopped and
        // set to null.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (mStatusListener != null)
            mStatusListener.onStart();
        player.start();//开始播放
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mStatusListener != null)
            mStatusListener.onComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if (mStatusListener != null)
            mStatusListener.onPlayError();
        // Returning false makes MediaPlayer also call onCompletion, so the listener gets
        // onPlayError followed by onComplete.
        return false;
    }

    /**
     * Duration in milliseconds from MediaPlayer, or 0 after release.
     */
    public long  getDuration(){
        if(mMediaPlayer!=null)
              return mMediaPlayer.getDuration();
        else
                return 0;
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
