/*
 * Logs positions from a Location client while the base work service keeps it running. startWork
 * initialises the client with a listener that only logs each fix, then starts an RxJava interval
 * that asks the client to locate every 5 seconds. The Disposable of that interval, kept in
 * sDisposable, is the running state checked by isWorkRunning. stopService disposes it, which also
 * runs the doOnDispose action, and stopWork additionally stops the client.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.serverkeep.daemon.patrol.AbsWorkService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class LTraceServiceImpl extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;
    public static Disposable sDisposable;


    public static void stopService() {
        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        // Disposing sDisposable runs its doOnDispose action, so cancelJobAlarmSub is called there
        // and again on the next line.
        if (sDisposable != null) sDisposable.dispose();
        //取消对任务的订阅
        cancelJobAlarmSub();
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        if (location != null) {
            location.initLocation(DemoCache.getContext(), new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String info = "定位时间:" + sdf.format(location.getTime()) + "  经纬度:" + location.getLatitude() + "," + location.getLongitude() + " ,定位类型: " + location.getLocationType() + " ,信息:" + location.getErrorInfo();
                    Log.d("wzt", info);
                }
            });
        }

        // interval emits 0, 1, 2 and so on, the first 5 s after subscribing, so ticks fall at 5 s,
        // 10 s, 15 s. Each tick calls startLocation, which Location skips while the client reports
        // it is started.
        sDisposable = Observable
                .interval(5, TimeUnit.SECONDS)

                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("wzt", "保存数据");
                        //取消任务的订阅
                        cancelJobAlarmSub();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        if (location != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String info = "触发定位:" + sdf.format(new Date());
                            Log.d("wzt", info);
                            // Reads the service's location field, not the lambda parameter of the
                            // listener above.
                            location.startLocation();
                        }
                    }
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopService();
        if (location != null) location.stopLocation();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅, 就说明任务仍在运行.
        return sDisposable != null && !sDisposable.isDisposed();
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null; //不用关注
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        Log.d("wzt", "onServiceKilled():保存数据");

        // Only the location client is destroyed here; sDisposable is not disposed and isRun-style
        // state is unchanged.
        if (location != null) location.onDestroy();

    }

    /**
     * Created with the service; startLocation and stopLocation do nothing until initLocation has
     * built the client.
     */
    Location location = new Location();
}
