/*
 * Plays the asset silent.mp3 on a looping MediaPlayer and pauses or resumes it around phone calls.
 * startMusic first tears down any earlier player and receiver through stopMusic, then prepares and
 * starts a new player and registers PhoneStateReceiver for outgoing-call and phone-state
 * broadcasts. The receiver pauses the player when a call is dialled or rings and resumes it when
 * the call state returns to idle. stopMusic releases the player and unregisters the receiver,
 * leaving both fields null so the next startMusic starts fresh.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;

/**
 * 播放无声音乐
 */

public class SilentMusic implements MediaPlayer.OnCompletionListener {
    /**
     * Used both to open the asset and to register and unregister the receiver, so it must stay
     * valid for the player's lifetime.
     */
    Context context;
    MediaPlayer mediaPlayer;
    public SilentMusic(Context context) {
        this.context = context;
    }

    public void startMusic(){
        try {
            // Calling stopMusic first makes startMusic repeatable: a second call does not leave
            // the old player playing or a second receiver registered.
            stopMusic();
            AssetFileDescriptor file = context.getAssets().openFd("silent.mp3");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // An asset descriptor spans a region inside the APK file, so the start offset and
            // length must be passed along with the descriptor.
            mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
            mediaPlayer.setLooping(true); // 循环播放
            mediaPlayer.setOnCompletionListener(this);
            // prepare is synchronous, so start can follow directly; register runs only when every
            // step above succeeded, since an IOException jumps to the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            register();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("wzt", "music:异常");
        }catch (OutOfMemoryError error){
            Log.d("lbw", "music:内存泄漏");
        }
    }
    /**
     * Can be called repeatedly: the player and the receiver are each null-checked and set to null
     * once released, and any exception is printed instead of thrown.
     */
    public void stopMusic(){
        try {
            if (mediaPlayer != null) {
                // stop is called only while playing; reset and release then free the player
                // whatever state it is in.
                if (mediaPlayer.isPlaying()) {
                   mediaPlayer.stop();
                 }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (phoneStateReceiver!=null){
                context.unregisterReceiver(phoneStateReceiver);
                phoneStateReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     @Override
    public void onCompletion(MediaPlayer mp) {
    }
    PhoneStateReceiver phoneStateReceiver;
    private void register() {
        IntentFilter intentfilter = new IntentFilter();
        // Outgoing-call and phone-state broadcasts match this filter.
        intentfilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        intentfilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // An existing receiver object is reused; registration errors are printed rather than
        // thrown, leaving the player running without call handling.
        if (phoneStateReceiver == null) {
            phoneStateReceiver = new PhoneStateReceiver();
        }
        try {
            context.registerReceiver(phoneStateReceiver, intentfilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void registerPhoneStateListener() {
        PhoneListener customPhoneStateListener = new PhoneListener(context);
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(customPhoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
    private final class PhoneListener extends PhoneStateListener {
        private Context context;

        public PhoneListener(Context context) {
            this.context = context;

        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
        }


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // 电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        if (mediaPlayer != null)
                            mediaPlayer.pause();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                // 电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        if (mediaPlayer != null)
                            mediaPlayer.pause();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;

                // 电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        if (mediaPlayer != null)
                            mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /***
     * 电话堵塞状态监控
     *
     */
    public class PhoneStateReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An outgoing call pauses the player only if it is playing.
            if (action != null && action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                try {
                    if ( mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For phone-state broadcasts the current state is read from TelephonyManager, not
                // from the intent. Example: ringing pauses the player, answering (OFFHOOK) changes
                // nothing, and hanging up (IDLE) starts it again if it is not playing.
                TelephonyManager tManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                switch (tManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        try {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        try {
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                mediaPlayer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }
    }

}
