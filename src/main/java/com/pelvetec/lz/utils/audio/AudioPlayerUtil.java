package com.pelvetec.lz.utils.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.pelvetec.lz.network.rxjava.TransformUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class AudioPlayerUtil implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    private CompletionListener completionListener;
    private Context context;
    private Subscriber scTime;
    private int maxTime = 0;
    private int playTime = 0;
    private boolean isPlay = false;

    public interface CompletionListener {

        void onCompletion();

        void onProgress(int progress);

        void onLoading();

        void onError();
    }

    public AudioPlayerUtil(Context context) {
        this.context = context;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startTimer() {
        scTime = new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                if (completionListener != null) {
                    completionListener.onProgress(playTime);
                }
                playTime++;
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(TransformUtils.<Long>io_main())
                .subscribe(scTime);
    }

    public void play() {
        mediaPlayer.start();
        isPlay = true;
        startTimer();
    }

    public void playUrl(final String videoUrl, final int time) {
        new Thread(new Runnable() {

            public void run() {
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (completionListener != null) {
                                completionListener.onLoading();
                            }
                        }
                    });
                    maxTime = time;
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(videoUrl);
                    mediaPlayer.prepare();
                    if (maxTime == 0) {
                        maxTime = mediaPlayer.getDuration() / 1000;
                    }
                    mediaPlayer.start();
                    isPlay = true;
                    startTimer();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                    error();
                } catch (Exception e) {
                    error();
                }
            }
        }, "audioplay").start();

    }

    private void error(){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (completionListener != null) {
                    completionListener.onError();
                }
            }
        });
    }

    public int getDuration() {
        return maxTime;
    }


    public void pause() {
        if (isPlay) {
            mediaPlayer.pause();
            playTime = 0;
            if (!scTime.isUnsubscribed()) {
                scTime.unsubscribe();
            }
            isPlay = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (isPlay) {
                playTime = 0;
                if (!scTime.isUnsubscribed()) {
                    scTime.unsubscribe();
                }
                isPlay = false;
            }
        }
    }


    public void destory() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (isPlay) {
                playTime = 0;
                if (!scTime.isUnsubscribed()) {
                    scTime.unsubscribe();
                }
                isPlay = false;
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playTime = 0;
        if (scTime != null && !scTime.isUnsubscribed()) {
            scTime.unsubscribe();
        }
        isPlay = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    public boolean isPlay() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }


}
