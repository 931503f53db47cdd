/*
 * Records a patrol track from AMap location fixes and keeps the patrol's running time and
 * distance. Each fix from onLocationChange goes through locationChange, which stores the raw fix,
 * drops points that are too close, rejects or pulls back drifting points, fills long gaps with
 * interpolated points and finally stores the point through saveData. A one-second timer counts
 * duration, wakes the screen, saves data at intervals and triggers keep-alive. RxBus events start,
 * pause, end and force-send the patrol, so onCreate must register the instance before they arrive;
 * onStartCommand resumes a patrol whose stored status is running or paused. The previous accepted
 * fix, its speed and the pull-back counter are state shared by the filter methods.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PowerManagerUtil;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.pelvetec.lz.utils.xunfei.PatrolPlayVoiceUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CollectService {
    private Context context;

    /**
     * Cleared on start, pause, end and resume, so the next fix is not compared with a stale point.
     */
    private LatLng oldPoint;//上一个记录的轨迹点

    /**
     * Set by the sendNeedLocate event and consumed by the next fix that reaches isUsefulLatLng,
     * which then skips every drift check once.
     */
    private boolean isSendLocate = false; //是否需要发送位置

    /**
     * Restored from the stored line data in onStartCommand and incremented once per timer tick.
     */
    private int sumDuration = 0;//巡检已用时间(秒)

    private float sumDistance = 0;//巡检已巡里程(米)

    private String type = "";

    /**
     * Static, so its value is shared by every instance; saveData stores points only while it is
     * true.
     */
    public static boolean patrolStart = false;

    /**
     * Replaced by each startTiming call and cancelled by scTimeDestory.
     */
    private Subscriber scTime;//每秒计时

    //由于gps信号有飘移，建议以一定的参数(速度和距离限制)，限制GPS点的记录
    private AMapLocation oldLocationInfo;//上一个记录的定位信息

    private float space = 3.0f;        //定位点最小距离
    private float speedSpace = 3.3f;    //相邻定位点最大加速(米/秒)
    private float speedMax = 2 * 12.5f;          //最快速度(米/秒)
    private float oldSpeed;//上一次的速度
    /**
     * Reset to 0 whenever a fix passes every check; on reaching 3, the next fix is accepted
     * unmoved.
     */
    private int pullBackNumber = 0;//现在拉回了几次。每拉回一次达到次数+1
    private float maxSpeedThisPatrol = 0;//(米/秒)本次巡检过程中出现过的最大瞬时速度

    public CollectService(Context context) {
        this.context = context;
    }

    public void onCreate() {
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    /**
     * Duration and distance are restored before resuming so the timer continues from the stored
     * totals. Both previous-fix fields are cleared after startPatrol.
     */
    public void onStartCommand() {
        //恢复未完成巡检的时长和里程
        if (CollectDateUtil.get().getPatrolLineMapData() != null) {
            sumDuration = CollectDateUtil.get().getPatrolLineMapData().getAllDuration();
            sumDistance = CollectDateUtil.get().getPatrolLineMapData().getAllDistance();
        }

        if (PatrolSPHelper.getInstance().isCollectRun() || PatrolSPHelper.getInstance().isCollectStop()) {
            patrolStart = true;
            startPatrol();
            LogUtil.patrolLog("service --- onStartCommand  ----正在巡检");
        } else {
            LogUtil.patrolLog("没有未完成的巡检");
        }
        oldPoint = null;
        oldLocationInfo = null;
    }

    public void onLocationChange(AMapLocation aMapLocation) {
        // Wraps the fix in a one-item Observable so locationChange runs on the scheduler set by
        // TransformUtils.io_main(). The success action does nothing and errors are only printed.
        Observable.just(aMapLocation).map(new Func1<AMapLocation, AMapLocation>() {
            @Override
            public AMapLocation call(AMapLocation aMapLocation) {
                locationChange(aMapLocation);
                return aMapLocation;
            }
        }).compose(TransformUtils.io_main())
                .subscribe(new Action1<AMapLocation>() {
                               @Override
                               public void call(AMapLocation o) {

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           }
                );
    }

    /**
     * 定位改变方法
     */
    public synchronized void locationChange(AMapLocation aMapLocation) {
        // Synchronized so the filter state fields are read and written by one fix at a time.
        RxBus.get().post("getGpsAccuracyStatusCollect", "" + aMapLocation.getGpsAccuracyStatus());

        // Restarts the one-second timer when a patrol is running but its timer has been
        // unsubscribed.
        if (patrolStart && scTime.isUnsubscribed()) {
            startTiming();
        }

        if (aMapLocation != null) {
            RxBus.get().post("getError", "" + aMapLocation.getErrorCode());
            // Any other error code is only reported on the bus.
            if (aMapLocation.getErrorCode() == 0) {//定位成功时
                final LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                LogUtil.patrolLog("坐标 = " + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude() + "; 角度 = "
                        + aMapLocation.getBearing() + "; speed = " + aMapLocation.getSpeed() + "; time = " + aMapLocation.getTime() + (oldLocationInfo == null ? "" : ("; oldtime = " + oldLocationInfo.getTime() + "; oldSpeed = " + oldLocationInfo.getSpeed())) + "; 可信度 = " + aMapLocation.getTrustedLevel() + "; GPS = " + aMapLocation.getGpsAccuracyStatus() + "; 精度 = " + aMapLocation.getAccuracy());

                try {
                    // Every successful fix is stored raw before filtering. A failure here is
                    // logged and filtering goes on.
                    CollectDateUtil.get().getPatrolLineMapData().addDefaultLocationList(aMapLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.patrolLog("保存高德定位点失败，" + e.getMessage());
                }

                // The distance and duplicate check runs first, and a point it rejects leaves all
                // previous-fix state untouched.
                if (!isUseFulPoint(aMapLocation, latLng)) {//如果不是有效的点，不上报坐标
                    Log.d("aMapLocation", "isUseFulPoint = false");
                    return;
                }
                if (!isUsefulLatLng(aMapLocation, latLng)) {//如果值得怀疑的坐标，不上报坐标
                    Log.d("aMapLocation", "isUsefulLatLng = false");
                    // Only the previous fix's time and speed move forward. Its position stays the
                    // reference for the next drift test.
                    oldLocationInfo.setTime(aMapLocation.getTime());
                    oldLocationInfo.setSpeed(aMapLocation.getSpeed());
                    oldSpeed = aMapLocation.getSpeed();
                    return;
                }

                supplementData(aMapLocation);//对于相距距离过远的点数据进行修补
            }
        }
    }

    /**
     * Saves the fix after inserting evenly spaced points along the straight line from the previous
     * saved fix when the gap is 350 m or more. Example: a 1100 m gap gives number 3, with points
     * at one third and two thirds of the way. A 400 m gap gives 1, raised to 2, so one midpoint is
     * inserted.
     */
    private void supplementData(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (oldLocationInfo != null) {
            LatLng oldLatLng = new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude());
            float dis = MapUtils.calculateLineDistance(latLng, oldLatLng);//理论球面距离
            if (dis >= 2 * 175) {//如果相距距离过远，每350m补上一个点
                int number = (int) (dis / 350);
                if (number == 1) {
                    number = 2;
                }
                double singleLongitude = (aMapLocation.getLongitude() - oldLocationInfo.getLongitude()) / Double.valueOf(number);
                double singleLatitude = (aMapLocation.getLatitude() - oldLocationInfo.getLatitude()) / Double.valueOf(number);
                // saveData replaces oldLocationInfo after each inserted point, so the k-th point
                // is stamped k steps after the original previous time. Positions are still
                // measured from oldLatLng, which was captured before the loop.
                long singleTime = (long) ((aMapLocation.getTime() - oldLocationInfo.getTime()) / Double.valueOf(number));
                LogUtil.patrolLog("前点和上一个点相差超过400m的时候每200M一个点补上 ,dis = " + dis + ";singleLongitude = " + singleLongitude + ";singleLatitude = " + singleLatitude + ";singleTime = " + singleTime);
                for (int i = 1; i < number; i++) {
                    try {
                        // Each inserted point goes through saveData, so it adds to the distance
                        // and becomes the previous fix.
                        AMapLocation supplementLocation = MapUtils.newLocationToOldLocation(
                                oldLatLng.longitude + i * singleLongitude,
                                oldLatLng.latitude + i * singleLatitude,
                                oldLocationInfo.getTime() + singleTime,
                                oldLocationInfo);
                        LogUtil.patrolLog("补上的点= " + supplementLocation.getLongitude() + "," + supplementLocation.getLatitude());
                        saveData(supplementLocation);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.patrolLog("补上的点出错 error =  " + e.toString());
                    }
                }
            }
        }
        // The real fix is saved last, after any inserted points.
        saveData(aMapLocation);
    }

    /**
     * 记录上报位置
     */
    private synchronized void saveData(AMapLocation aMapLocation) {
        // The point is appended as "longitude,latitude;" only while a patrol runs. The
        // previous-fix fields and the track event are updated either way.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String latlngStr = latLng.longitude + "," + latLng.latitude;
        if (patrolStart) {
            CollectDateUtil.get().setLineMapAxis(latlngStr + ";", aMapLocation);

            // Re-reads the whole stored axis to find the point before the one just appended.
            // Distance grows by the gap between them, so the first point of a line adds nothing.
            List<LatLng> latLngs = MapStringUtil.getLatLngsToString(CollectDateUtil.get().getPatrolLineMapData().getTotalMapAxis());
            if (latLngs.size() > 1) {
                LatLng oldlatlng = latLngs.get(latLngs.size() - 2);
                sumDistance += MapUtils.latlngSpace(oldlatlng, latLng);
                CollectDateUtil.get().getPatrolLineMapData().setDistance(sumDistance);
            }

            CollectDateUtil.get().getPatrolLineMapData().setLatLngHitTotalDistance(sumDistance);
            CollectDateUtil.get().getPatrolLineMapData().setLatLngHitTotalTimeS(sumDuration);
            CollectDateUtil.get().getPatrolLineMapData().setLatLngHitTime(DateTimeUtil.currentDateParserLong());
            CollectDateUtil.get().savePatrolData();
        }
        oldPoint = latLng;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();
        RxBus.get().post("track", aMapLocation);
    }

    /**
     * 判断定位点与上一个点相比是否过近或重复
     */
    private synchronized boolean isUseFulPoint(AMapLocation aMapLocation, LatLng latLng) {
        // With no previous point, every fix passes. Example: a fix 2.5 m from the last saved point
        // is dropped because space is 3 m.
        if (oldPoint != null) {
            if (MapUtils.calculateLineDistance(oldPoint, latLng) < space) {//距离过短
                LogUtil.patrolLog("距离小于" + space + "米不发送坐标");
                return false;
            }

            // Catches identical coordinates by comparing the text form of the two LatLng values.
            if (latLng.toString().equals(oldPoint.toString())) {//点位重复
                LogUtil.patrolLog("前后两次定位点一致，当作无效坐标");
                return false;
            }
        }
        return true;
    }

    /**
     * 按速度、加速度和距离判断定位点是否漂移，漂移时尝试拉回
     */
    private synchronized boolean isUsefulLatLng(AMapLocation aMapLocation, LatLng latLng) {

        // A pending send request lets exactly one fix bypass all checks, then clears itself.
        if (isSendLocate) {//表示需要立即记录位置
            isSendLocate = false;
            return true;
        }

        //与其它点比较
        if (oldLocationInfo != null) {
            float speed = aMapLocation.getSpeed();
            LogUtil.patrolLog("speed = " + speed);

            // Identical timestamps give zero elapsed time for the time-based limits below, so such
            // fixes are rejected.
            if (oldLocationInfo.getTime() == aMapLocation.getTime()) {
                LogUtil.patrolLog("这次定位时间和上次定位时间相同的时候不算");
                return false;
            }

            // Fixes reporting zero or negative speed are rejected before any pull-back.
            if (speed <= 0) {
                LogUtil.patrolLog("speed < 0");
                return false;
            }

            int pullBackNumberMax = 3;//连续拉回达到该次数时，这次的点不再拉回
            // The allowance is 200 m plus half the reported accuracy, or a fixed 20 m when either
            // fix has GPS status -1.
            float pullBackDistance = 200f + aMapLocation.getAccuracy() / 2;//拉回距离
            if (aMapLocation.getGpsAccuracyStatus() == -1 || oldLocationInfo.getGpsAccuracyStatus() == -1) {//如果有一次出现-1的GPS状态，拉回距离就不管定位精度，都是20
                pullBackDistance = 20 + 0;
            }

            //如果连续拉回等于3次的时候，这次的点不拉回了
            if (pullBackNumber >= pullBackNumberMax) {
                // After three pull-backs in a row, the current fix is accepted unmoved and the
                // count starts over. This lets the track rejoin the real fixes.
                pullBackNumber = 0;
                return true;
            }

            //两点间距离超过速度乘时间再加拉回距离时，视为漂移
            float distance = MapUtils.calculateLineDistance(
                    new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()),
                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Elapsed time is cut to whole seconds by long division. Example: at 5 m/s, fixes 10 s
            // apart with accuracy 20 m give a limit of 50 + 200 + 10 = 260 m, so a 300 m jump
            // counts as drift.
            if (distance > aMapLocation.getSpeed() * (Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) + pullBackDistance) {
                LogUtil.patrolLog("两点间的距离超出秒速和时间相乘的距离时，算飘 " +
                        "两点间距离=" + distance + "米；" +
                        "时间*速度 = " + aMapLocation.getSpeed() * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 + aMapLocation.getAccuracy() / 2 + "20");
                // A drifting fix within 15 s of the previous one is pulled back along the previous
                // bearing at the current speed. Older ones are dropped.
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    return calculateCoordinatePoint(aMapLocation, aMapLocation.getSpeed());
                }

                return false;
            }

            //两次得到速度计算得到的加速度
            if (oldSpeed != 0 && (speed - oldSpeed) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) > speedSpace) {
                // Acceleration in m/s² over whole seconds. Example: speed rising from 2 to 10 m/s
                // in 2 s gives 4, above the 3.3 limit. The test is skipped when the previous speed
                // is 0.
                LogUtil.patrolLog(" 速度跳跃太快的，speed = " + speed + ";oldSpeed" + oldSpeed + ";aMapLocation.getTime() = " + aMapLocation.getTime()
                        + ";oldLocationInfo.getTime()=" + oldLocationInfo.getTime()
                        + "---" + ((speed - oldSpeed) * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000));
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    // The pull-back uses the previous speed rather than the suspicious new one.
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                }

                return false;
            }

            // Above speedMax (25 m/s). A recent fix is pulled back at the previous speed.
            if (speed > speedMax) {
                LogUtil.patrolLog(" 速度跳跃太快的，速度 = " + speed);
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                }

                return false;
            }
        }
        // A fix that passes every test, or that has no previous fix to compare with, ends any run
        // of pull-backs.
        pullBackNumber = 0;
        return true;
    }

    /**
     * 按上一个点的方向和给定速度推算拉回的点
     *
     * @param speed        要用的速度
     */
    private boolean calculateCoordinatePoint(AMapLocation aMapLocation, float speed) {
        // Projects the previous fix along its bearing by speed times elapsed whole seconds. The
        // returned array holds longitude at index 0 and latitude at index 1, as read below.
        try {
            String[] pullBack = MapUtils.calLocationByDistanceAndLocationAndDirection(
                    oldLocationInfo.getBearing(),
                    oldLocationInfo.getLongitude(),
                    oldLocationInfo.getLatitude(),
                    speed * ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000));
            LatLng latLng = new LatLng(Double.valueOf(pullBack[1]), Double.valueOf(pullBack[0]));
            LogUtil.patrolLog("时间相差秒内的时候，拉回:" + pullBack[0] + "," + pullBack[1]);

            //拉回的点离上一个点不能超过速度乘时间再加200米
            if (MapUtils.calculateLineDistance(latLng, new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude())) > speed * ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) + 200) {
                LogUtil.patrolLog("拉回的店不满足条件" + pullBack[0] + "," + pullBack[1]);
                return false;
            }

            // On success the fix itself is moved to the projected point, so supplementData and
            // saveData store the pulled-back position.
            aMapLocation.setLongitude(Double.valueOf(pullBack[0]));
            aMapLocation.setLatitude(Double.valueOf(pullBack[1]));
            // oldSpeed takes this fix's reported speed, even when the projection used the previous
            // speed.
            oldSpeed = aMapLocation.getSpeed();
            pullBackNumber++;
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.patrolLog("拉回失败;" + e.getMessage());
        }
        // Any failure in projecting or parsing rejects the fix.
        return false;
    }

    /**
     * 通知停止位置
     */
    @Subscribe(tags = @Tag("stop"), thread = EventThread.MAIN_THREAD)
    public void stopLocation(String msg) {
        stopPatrol();
    }

    /**
     * Pauses the patrol. Stored status 2 lets onStartCommand resume it later. The status, voice
     * and road-data steps run only if a patrol was running. Bus registration and the timer are
     * released either way, so a later start event is received only after onCreate registers the
     * instance again.
     */
    public void stopPatrol() {
        LogUtil.patrolLog("service -- 暂停");
        oldPoint = null;
        oldLocationInfo = null;
        if (patrolStart) {
            patrolStart = false;
            PatrolSPHelper.getInstance().setCollectStatus(2);
            PatrolPlayVoiceUtil.stopVoice(context);
            CollectDateUtil.get().cleanRoadDatalist();
            LogUtil.patrolLog("暂停，保存路段未完成的信息:");
        }
        unRegusterRxBus();
        scTimeDestory();
    }

    private void scTimeDestory() {
        if (scTime != null && !scTime.isUnsubscribed()) {//取消observable的订阅
            LogUtil.patrolLog("取消sctime 计时");
            scTime.unsubscribe();
            scTime = null;
        }
    }

    /**
     * 通知需要发送位置
     */
    @Subscribe(tags = @Tag("sendNeedLocate"), thread = EventThread.MAIN_THREAD)
    public void sendNeedLocate(String msg) {
        isSendLocate = true;
    }

    @Subscribe(tags = @Tag("activityDestory"), thread = EventThread.MAIN_THREAD)
    public void activityDestory(String msg) {
        // Tears the instance down on this event only when no patrol is running.
        if (!patrolStart) {
            onDestroy();
        }
    }

    /**
     * 开始定位
     */
    @Subscribe(tags = @Tag("start"), thread = EventThread.MAIN_THREAD)
    public void startLocation(String msg) {
        startPatrol();
    }

    /**
     * Marks the patrol running with stored status 1 and starts the timer, voice and road
     * recording. Clearing the previous fix lets the first new fix pass without comparison.
     */
    private void startPatrol() {
        patrolStart = true;
        PatrolSPHelper.getInstance().setCollectStatus(1);
        startTiming();
        PatrolPlayVoiceUtil.startVoice(context);
        CollectDateUtil.get().startSaveRoadData();
        CollectDateUtil.saveIsUnfinishCollect(true);

        LogUtil.patrolLog("开始巡检；巡检路段为---" + CollectDateUtil.get().getPatrolRoad().getRoadName());
        oldPoint = null;
        oldLocationInfo = null;
        recordStartTime();
        LogUtil.patrolLog("纪录开始时间shi");
    }

    /**
     * 记录开始时间
     */
    private void recordStartTime() {
        long nowTime = DateTimeUtil.currentDateParserLong();
        // A resumed patrol that already has a start time keeps it.
        if (CollectDateUtil.get().getPatrolLineMapData().getStartTime() == 0) {
            CollectDateUtil.get().getPatrolLineMapData().setStartTime(nowTime);
        }
    }

    private void startTiming() {
        LogUtil.patrolLog("startTiming");
        // Any running timer is cancelled first, so only one ticks at a time.
        if (scTime != null && !scTime.isUnsubscribed()) {
            scTimeDestory();
        }
        scTime = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.patrolLog("计时出错");
            }

            @Override
            public void onNext(Object o) {
                // Checked before the increment, so the screen is woken on the first tick (count 0)
                // and then every 4 seconds.
                if (sumDuration % 4 == 0) {//定时唤醒屏幕
                    PowerManagerUtil.getInstance().wakeUpScreen(DemoCache.getContext());
                }

                sumDuration++;
                RxBus.get().post("getDurationTime", sumDuration + "," + sumDistance);//巡检用时和里程回调

                CollectDateUtil.get().getPatrolLineMapData().setDuration(sumDuration);
                // Data is saved every 12 ticks and keep-alive starts every 60.
                if (sumDuration % 12 == 0) {
                    CollectDateUtil.get().savePatrolData();//保存巡检数据
                }
                if (sumDuration % 60 == 0 && sumDuration != 0) {//每60秒启动一次保活
                    KeepManager.startCollect();
                }
            }
        };

        // Emits at once and then each second. The subscriber is kept in scTime so it can be
        // cancelled.
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils.io_main())
                .subscribe(scTime);
    }

    /**
     * 通知位置服务销毁
     */
    @Subscribe(tags = @Tag("collectDestroy"), thread = EventThread.MAIN_THREAD)
    public void destroyLocation(String msg) {
        // Ends the patrol for good. Stored status 0 means onStartCommand will not resume it.
        // Collected data is cleaned, and the timer, bus registration and keep-alive are all
        // stopped.
        LogUtil.patrolLog("service -- 结束巡检");
        PatrolPlayVoiceUtil.endVoice(context);
        CollectDateUtil.get().endCollectCleanDate();
        CollectDateUtil.get().clean();
        oldPoint = null;
        oldLocationInfo = null;
        patrolStart = false;
        PatrolSPHelper.getInstance().setCollectStatus(0);
        scTimeDestory();
        unRegusterRxBus();
        KeepManager.stopCollect();
        LogUtil.patrolLog(CommonUtils.getResString(R.string.road_patrol_end));
    }


    /**
     * Unlike destroyLocation, this leaves the timer, voice and keep-alive alone. It only resets
     * the running flag, stored status, bus registration and collected data.
     */
    public void onDestroy() {
        LogUtil.patrolLog("service -- onDestroy");
        patrolStart = false;
        PatrolSPHelper.getInstance().setCollectStatus(0);
        //解除通知
        unRegusterRxBus();
        CollectDateUtil.get().clean();
    }

    private void unRegusterRxBus() {
        // Checked first, so repeated stop or destroy calls unregister only once.
        if (RxBus.get().hasRegistered(this)) {
            LogUtil.patrolLog("service -- 取消rxbus");
            RxBus.get().unregister(this);
        }
    }

}
