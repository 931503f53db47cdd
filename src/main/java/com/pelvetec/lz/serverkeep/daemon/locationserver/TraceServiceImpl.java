/*
 * Runs the patrol as an AbsWorkService subclass: the base class passes each start or bind to
 * shouldStopService, which returns the static sShouldStopService, and then to startWork or
 * stopWork. Static fields outlive any one instance: isRun stops the base class from starting the
 * work twice, and traceService holds the last instance that ran startWork so the static
 * stopService can tear it down. Each location update goes from the Location helper into the
 * current LocateService.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.R;
import com.pelvetec.lz.serverkeep.daemon.patrol.AbsWorkService;
import com.pelvetec.lz.serverkeep.daemon.patrol.DaemonEnv;
import com.pelvetec.lz.service.patrol.LocateService;
import com.pelvetec.lz.service.patrol.PatrolDataUtil;
import com.pelvetec.lz.utils.notification.NotificationManage;

/**
 * Patrol (巡查) service. startWork creates a new LocateService, feeds it every location fix, and
 * starts silent playback. The static stopService tears these down through the last started
 * instance.
 */
public class TraceServiceImpl extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;

    /**
     * Shared by all instances; isWorkRunning reports it, so while it is true a new start does not
     * call startWork again.
     */
    public static boolean isRun = false;

    private static TraceServiceImpl traceService;

    Location location = new Location();
    SilentMusic silentMusic;
    /**
     * Set while this instance has no playback; startWork clears it before starting playback and
     * stop sets it back.
     */
    boolean bStartMusic = true;
    public LocateService locateService;

    /**
     * The flag must be cleared before starting, or shouldStopService would report true.
     */
    public static void startService() {
        sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);
    }

    public static void stopService() {
        sShouldStopService = true;
        cancelJobAlarmSub();
        // Stops the last started instance right away instead of waiting for a later start to
        // arrive at stopWork.
        if (traceService != null) traceService.stop();
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification shows the road data and road line lists from PatrolDataUtil, read
            // again at every start; on Android 8 and later it makes the service foreground, and
            // below that it is only posted. Both paths use ID_PATROL, the id that stop and
            // onServiceKilled cancel.
            Notification notification = NotificationManage.getInstance().startForegroundPatrolNotification(context, R.mipmap.road_logo_round,
                    context.getString(R.string.app_name), "正在巡查", PatrolDataUtil.get().getRoadDatalist(), PatrolDataUtil.get().getRoadLineList());
            startForeground(NotificationManage.ID_PATROL, notification);
        } else {
            NotificationManage.getInstance().sendPatrolMsg(context, R.mipmap.road_logo_round,
                    context.getString(R.string.app_name), "正在巡查", PatrolDataUtil.get().getRoadDatalist(), PatrolDataUtil.get().getRoadLineList());
        }
        // The base class then chooses between startWork and stopWork and returns START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        traceService = this;
        // Each start replaces the previous LocateService; it is set up before any fix reaches it.
        locateService = new LocateService(this);
        locateService.onCreate();
        locateService.onStartCommand();
        location.initLocation(getApplicationContext(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Reads the locateService field on each update, so updates go to whatever
                // LocateService this instance holds when they arrive.
                locateService.onLocationChange(aMapLocation);
            }
        });
        location.startLocation();
        if (bStartMusic) {
            bStartMusic = false;
            if (silentMusic == null) {
                silentMusic = new SilentMusic(getBaseContext());
            }
            silentMusic.startMusic();
        }
        isRun = true;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // Routes through the static stopService, which stops the last started instance, then stops
        // this instance's location updates.
        stopService();
        location.stopLocation();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return isRun;
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        // Both onTaskRemoved and onDestroy arrive here; the first call sets isRun to false, so the
        // second one returns early.
        if (!isRun) {
            return;
        }
        stopForeground(true);
        NotificationManage.getInstance().cancle(NotificationManage.ID_PATROL);
        location.onDestroy();
        // The restart's startWork makes a new LocateService; this one stops, as in stop().
        locateService.stopPatrol();
        isRun = false;
    }

    /**
     * Reached only through stopService via traceService, so startWork has run.
     */
    private void stop() {
        if (silentMusic != null) {
            silentMusic.stopMusic();
            bStartMusic = true;
        }
        isRun = false;
        locateService.stopPatrol();
        stopForeground(true);
        NotificationManage.getInstance().cancle(NotificationManage.ID_PATROL);
        location.stopLocation();
    }
}
