/*
 * Runs a road-collection session as a work service. startWork records online time, creates and
 * starts a fresh CollectService, initialises a Location client whose listener passes every fix to
 * that CollectService, and starts a looping SilentMusic once. The listener switches the client to
 * device-sensor mode on error code 4 and back to high accuracy on any other result. stopService,
 * reached from stopWork, sets sShouldStopService, cancels the job subscription, calls stop on the
 * instance saved by startWork and clears CollectDateUtil. onServiceKilled instead records a flag
 * in SharedPreferences and tears down location and collection.
 */
package com.pelvetec.lz.serverkeep.daemon.locationserver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.serverkeep.daemon.patrol.AbsWorkService;
import com.pelvetec.lz.service.patrol.CollectDateUtil;
import com.pelvetec.lz.service.patrol.CollectService;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.UserDayOnlineTimeUtil;
import com.pelvetec.lz.utils.notification.NotificationManage;
import com.pelvetec.lz.utils.xunfei.PatrolPlayVoiceUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;

public class RoadCollectServiceImpl extends AbsWorkService {
    //是否 任务完成, 不再需要服务运行?
    public static boolean sShouldStopService;

    public static Disposable sDisposable;

    /**
     * Also runs before startWork has set traceService; then only the flag, the subscription and
     * CollectDateUtil are reset.
     */
    public static void stopService() {
        Log.d("patrol", "TraceServiceImpl-----stopService");

        //我们现在不再需要服务运行了, 将标志位置为 true
        sShouldStopService = true;
        //取消对任务的订阅
        cancelJobAlarmSub();

        if (traceService != null) traceService.stop();

        CollectDateUtil.get().clean();
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // On API 26 and above the foreground notification is built from the app name, the
        // collecting text and the current patrol road, under id ID_COLLECT. Below that the service
        // is not put in the foreground here, and a collect message is sent only when a patrol road
        // is set, with its road name in the text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            /**
             * 将service设置为前台进程
             * 步骤1：设置未前台进程
             * 步骤2：发送通知
             */
            Notification notification = null;
            notification = NotificationManage.getInstance()
                    .startForegroundCollectNotification(ApplicationManage.getApplicationContext(), R.mipmap.road_logo_round, ApplicationManage.getApplicationContext().getString(R.string.app_name), CommonUtils.getResString(R.string.road_iscollect), CollectDateUtil.get().getPatrolRoad());
            // 通知将由此服务管理
            startForeground(NotificationManage.ID_COLLECT, notification);
        } else {
            if (CollectDateUtil.get().getPatrolRoad() != null) {
                NotificationManage.getInstance().sendCollectMsg(ApplicationManage.getApplicationContext(), R.mipmap.road_logo_round, ApplicationManage.getApplicationContext().getString(R.string.app_name), "正在采集：" + CollectDateUtil.get().getPatrolRoad().getRoadName(), CollectDateUtil.get().getPatrolRoad());
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {

        UserDayOnlineTimeUtil.get().startTime(this);

        traceService = this;
        Log.d("patrol", "TraceServiceImpl-----startWork");
        Log.d("TraceServiceImpl", "TraceServiceImpl-----startWork");
        collectService = null;
        // A new CollectService is built on each startWork, and onCreate must precede
        // onStartCommand. The listener below reads the field when each fix arrives, so it feeds
        // the current CollectService.
        collectService = new CollectService(this);
        collectService.onCreate();
        collectService.onStartCommand();
        if (location != null) {
            location.initLocation(DemoCache.getContext(), new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String info = "定位时间:" + sdf.format(location.getTime()) + "  经纬度:" + location.getLatitude() + "," + location.getLongitude() + " ,定位类型: " + location.getLocationType() + ",当前速度: " + location.getSpeed() + ", 当前方向: " + location.getBearing() + "errorCode:" + location.getErrorCode() + " ,信息:" + location.getErrorInfo();
                    Log.d("aMapLocation", info);
                    // Example: a fix with error code 4 sets Device_Sensors; the next fix with any
                    // other code finds the mode is not Hight_Accuracy and sets it back. Each
                    // switch reapplies the option to the client.
                    if (location.getErrorCode() == 4) {
                        RoadCollectServiceImpl.this.location.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                    } else if (RoadCollectServiceImpl.this.location.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
                        RoadCollectServiceImpl.this.location.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    }
                    // Every fix is passed on, including ones that carry an error code.
                    collectService.onLocationChange(location);
                }
            });
        }
        // Location skips this while its client reports it is started, so it does not restart the
        // client initLocation has just started.
        this.location.startLocation();

        // As in KeepService, the music starts once per cycle; stop resets bStartMusic so the next
        // startWork plays it again.
        if (bStartMusic) {
            bStartMusic = false;
            if (silentMusic == null) {
                silentMusic = new SilentMusic(getBaseContext());
            }
            silentMusic.startMusic();
        }
        // Set last, so isWorkRunning reports true only after location and collection have been
        // started.
        isRun = true;

    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        Log.d("patrol", "TraceServiceImpl-----stopWork");

        stopService();
        if (location != null) location.stopLocation();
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
        // Online time is ended before the isRun check, so it is recorded even when no work is
        // running.
        UserDayOnlineTimeUtil.get().endTime(this);

        if (isRun == false) {
            return;
        }
        //移除foreground，取消当前进程的通知
        stopForeground(true);

        NotificationManage.getInstance().cancle(NotificationManage.ID_COLLECT);
        NotificationManage.getInstance().cancle(2);
        isNotificationFirst = true;
        Log.d("TraceServiceImpl", "TraceServiceImpl-----onServiceKilled");

        Log.d("patrol", "onServiceKilled():巡检服务被销毁保存数据locateService 是否不为空" + (collectService != null));
        // The flag is written with commit, which stores it synchronously before teardown
        // continues; nothing in this class sets it back to false.
        SharedPreferences collect = getSharedPreferences("patrol", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = collect.edit();
        editor.putBoolean("onServiceKilled", true);
        editor.commit();
        Log.d("patrol", "onServiceKilled()" +  collect.getBoolean("onServiceKilled", false));
        if (location != null) {
            location.onDestroy();
        }
        PatrolPlayVoiceUtil.stopVoice(this);
        // The restart's startWork makes a new CollectService; this one stops, as in stop().
        collectService.stopPatrol();
        isRun = false;
    }

    /**
     * Private teardown reached through the static stopService and traceService. It needs startWork
     * to have run, because collectService and location are used directly; bStartMusic is reset so
     * the next startWork plays the music again.
     */
    private void stop() {
        UserDayOnlineTimeUtil.get().endTime(this);

        cancelJobAlarmSub();
        if (silentMusic != null) {
            silentMusic.stopMusic();
            bStartMusic = true;
        }

        isRun = false;
        collectService.stopPatrol();
        //移除foreground，取消当前进程的通知
        stopForeground(true);
        NotificationManage.getInstance().cancle(NotificationManage.ID_COLLECT);
        NotificationManage.getInstance().cancle(2);
        isNotificationFirst = true;
        location.stopLocation();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Static, shared by every instance and read by isWorkRunning; set at the end of startWork and
     * cleared in stop and onServiceKilled.
     */
    public static boolean isRun = false;

    private Disposable disposable;
    SilentMusic silentMusic;

    private PowerManager.WakeLock wakeLock;
    boolean bStartMusic = true;

    /**
     * Set in startWork so the static stopService can call stop on the running instance.
     */
    private static RoadCollectServiceImpl traceService;

    Location location = new Location();
    public CollectService collectService;
}
