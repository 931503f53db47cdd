/*
 * Keeps a work service under AbsWorkService running or stopped through static flags. startKeep
 * clears sShouldStopService and passes this class to DaemonEnv.startServiceMayBind, and
 * shouldStopService hands that flag back to the base class. startWork saves the instance in
 * traceService, starts a looping SilentMusic, sets isRun and starts KeepManager. stopService,
 * reached from stopWork, initKeep or stopKeep, sets the flag, cancels the job subscription and,
 * once an instance has started work, calls stop to undo those steps.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.serverkeep.daemon.patrol.AbsWorkService;
import com.pelvetec.lz.serverkeep.daemon.patrol.DaemonEnv;
import com.pelvetec.lz.utils.notification.NotificationManage;

import io.reactivex.disposables.Disposable;

public class KeepService extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;

    public static Disposable sDisposable;

    /**
     * Works before any instance exists: the flag is set and the subscription cancelled even while
     * traceService is still null, which initKeep relies on.
     */
    public static void stopService() {
        Log.d("patrol", "TraceServiceImpl-----stopService");

        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        //取消对任务的订阅
        cancelJobAlarmSub();

        if (traceService != null) traceService.stop();
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    private PowerManager.WakeLock wakeLock;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // On API 26 and above the NotificationManage notification is used, with an empty
        // Notification when it returns null; older versions get an empty one. Both paths use
        // foreground id 1 before the base class runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**
             * 将service设置为前台进程
             * 步骤1：设置未前台进程
             * 步骤2：发送通知
             */
            Notification notification = null;
            notification = NotificationManage.getInstance().sendApplicationNotice(this);
            // 通知将由此服务管理
            if (notification == null) {
                notification = new Notification();
            }
            startForeground(1, notification);
        } else {
            startForeground(1, new Notification());
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {

        traceService = this;

        // bStartMusic lets the music start once per start/stop cycle; stop sets it back to true,
        // and the same SilentMusic object is reused in later cycles.
        if (bStartMusic) {
            bStartMusic = false;
            if (silentMusic == null) {
                silentMusic = new SilentMusic(getBaseContext());
            }
            silentMusic.startMusic();
        }

        isRun = true;
        KeepManager.start();

    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopService();
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        Log.d("TraceServiceImpl", "TraceServiceImpl-----isWorkRunning" + isRun);
        return isRun;
    }

    private boolean isNotificationFirst = true;
    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null; //不用关注
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        // Does nothing unless work is running; otherwise it leaves the foreground and cancels both
        // notifications, but leaves isRun, the music and KeepManager as they are.
        if(isRun == false){
            return;
        }
        //移除foreground，取消当前进程的通知
        stopForeground(true);

        NotificationManage.getInstance().cancle(NotificationManage.ID_APP_SERVICE);
        NotificationManage.getInstance().cancle(2);
        isNotificationFirst = true;
    }

    public void stop() {
        cancelJobAlarmSub();
        if (silentMusic != null) {
            silentMusic.stopMusic();
            bStartMusic = true;
        }

        // isRun is cleared before the notifications go, so isWorkRunning reports false from here
        // on.
        isRun = false;
        //移除foreground，取消当前进程的通知
        stopForeground(true);
        NotificationManage.getInstance().cancle(NotificationManage.ID_APP_SERVICE);
        NotificationManage.getInstance().cancle(2);
        isNotificationFirst = true;
        KeepManager.stop();
    }

    /**
     * Static, so every instance and the static helpers share one running state, set in startWork
     * and cleared in stop.
     */
    public static boolean isRun = false;

    private int Userid = DemoCache.getUserid();
    public static void startKeep() {
        sShouldStopService = false;
        DaemonEnv.startServiceMayBind(KeepService.class);
    }
    private Disposable disposable;
    SilentMusic silentMusic;

    boolean bStartMusic = true;

    /**
     * Registers the class with DaemonEnv, then marks the service as unwanted, so no work runs
     * until startKeep clears the flag.
     */
    public static void initKeep(Context context) {
        DaemonEnv.initialize(context, KeepService.class, 360000);
        stopService();
    }

    public static void stopKeep() {
        sShouldStopService = true;
        stopService();
    }

    /**
     * Set in startWork so the static stopService can reach the running instance; nothing here sets
     * it back to null.
     */
    private static KeepService traceService;

    Location location = new Location();

}
