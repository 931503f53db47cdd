/*
 * run walks the points in order, posting each one to the listener through a main-looper Handler
 * and then sleeping for the interval, and at the end posts onTraceUpdateFinish. Because run
 * sleeps, it has to be started on a worker thread, while the listener always hears from the main
 * thread.
 */
package com.pelvetec.lz.amap;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 轨迹回放：在线程中按固定间隔依次回调轨迹点，回调在主线程执行
 */
public class TraceRePlay implements Runnable {
    private final List<LatLng> mTraceList;
    private final int mIntervalMillisecond;
    private final TraceRePlayListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param traceList          轨迹点
     * @param intervalMillisecond 两点之间的间隔(毫秒)
     */
    public TraceRePlay(List<LatLng> traceList, int intervalMillisecond, TraceRePlayListener listener) {
        mTraceList = traceList;
        mIntervalMillisecond = intervalMillisecond;
        mListener = listener;
    }

    @Override
    public void run() {
        // A null list goes straight to the finish callback.
        if (mTraceList != null) {
            for (final LatLng latLng : mTraceList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onTraceUpdating(latLng);
                        }
                    }
                });
                try {
                    // The sleep follows the last point too, so the finish arrives one interval
                    // after it; for example, 10 points at 200 ms take about 2 s.
                    Thread.sleep(mIntervalMillisecond);
                } catch (InterruptedException e) {
                    // An interrupt ends the replay at once, and onTraceUpdateFinish is then never
                    // posted.
                    return;
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onTraceUpdateFinish();
                }
            }
        });
    }

    public interface TraceRePlayListener {
        void onTraceUpdating(LatLng latLng);

        void onTraceUpdateFinish();
    }
}
