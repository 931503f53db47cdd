/*
 * Runs one repeating upload of the stored daily online time; onStart and onDestroy begin and end
 * it and may each be called repeatedly.
 */
package com.pelvetec.lz.service.online;

import android.util.Log;

import com.pelvetec.lz.utils.UserDayOnlineTimeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 上下线保活：while kept alive, the stored daily online time is uploaded every UPLOAD_INTERVAL
 * minutes, also when the app is in the background.
 */
public class OnlineManager {

    private static final String TAG = "OnlineManager";
    private static final long UPLOAD_INTERVAL = 5;

    private Disposable disposable;

    /**
     * Starting again while running does nothing.
     */
    public void onStart() {
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Log.d(TAG, "onStart");
        // The initial delay equals the period, so the first upload comes 5 minutes after onStart
        // rather than at once, and then every 5 minutes.
        disposable = Observable.interval(UPLOAD_INTERVAL, UPLOAD_INTERVAL, TimeUnit.MINUTES)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) {
                        UserDayOnlineTimeUtil.get().uploadOnlimeTime();
                    }
                });
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared so that a later onStart subscribes again.
        disposable = null;
    }
}
