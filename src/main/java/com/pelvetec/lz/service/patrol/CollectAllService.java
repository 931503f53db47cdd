/*
 * Filters location fixes and records the accepted ones as a patrol track while a patrol runs.
 * locationChange passes each fix through a minimum-distance filter (isUseFulPoint) and a jump
 * filter (isUsefulLatLng); the jump filter may move an implausible fix to a projected point.
 * saveData then appends the point to CollectAllDataUtil and posts it on the "track" tag. The
 * filters share the last accepted point, fix and speed as their baseline. A one-second timer wakes
 * the screen, requests weather, restarts keepalive collection and saves data periodically. RxBus
 * tags start, pause, resume, stop and end the recording, so onCreate must register the object
 * before any tag is handled.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.PowerManagerUtil;
import com.pelvetec.lz.utils.TextToSpeechUtils;
import com.pelvetec.lz.utils.preferencesUtil.CollectAllSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CollectAllService {

    /**
     * Static, so every instance shares it; accepted points are appended to the collection data
     * only while it is true.
     */
    public static boolean patrolStart = false;
    private Context context;

    /**
     * Set by the "sendNeedLocate" tag. The next fix that reaches isUsefulLatLng skips the jump
     * checks, and the flag is cleared there.
     */
    private boolean isSendLocate = false;
    /**
     * Seconds counted by the timer. startTiming never resets it, so the 4-, 12- and 60-second
     * cycles continue across a pause.
     */
    private int sumDuration = 0;
    private int requestTime = 0;
    /**
     * Stays true until a tick finds a saved point, so the 60-second block runs on every tick until
     * then.
     */
    private boolean isFirstLocate = true;

    private TextToSpeechUtils textToSpeechUtils;
    private String type = "";
    public static float scope = 80;
    private String city;//用于获取天气的

    private float space = 3;//定位点最小距离 单位M
    private float speedSpace = 3.3f; //速度变化率的阈值

    /**
     * The current one-second timer; scTimeDestory unsubscribes it and sets it back to null.
     */
    private Subscriber scTime;

    private float speedMax = 25;
    private float maxSpeedThisPatrol = 0;
    private long speechTime = 0;
    private long speechTimeSpace = 90000;    // 90S
    public static int speedLimit = 25;
    private int promptSpeed = 30 * 1;
    /**
     * Count of consecutive fixes whose coordinates were replaced by a projected point; it is reset
     * whenever a fix passes unchanged.
     */
    private int pullBackNumber = 0;

    private String linesName = "";

    public CollectAllService(Context context) {
        this.context = context;
    }

    /**
     * Registering is what lets the tag handlers below receive events; the check prevents a second
     * registration.
     */
    public void onCreate() {
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    /**
     * Baseline that each new fix is measured against. Every start, stop and resume sets oldPoint
     * and oldLocationInfo to null, so the next fix skips the distance and jump checks.
     */
    private LatLng oldPoint;
    private AMapLocation oldLocationInfo;
    private float oldSpeed;
    final private String speedExceedText = "当前平均时速每小时xx公里," +
            "已超过限定平均时速每小时" + speedLimit + "公里，请减速慢行";

    /**
     * Resumes a recording that the persisted run flag marks as still running; in both cases the
     * baseline is cleared.
     */
    public void onStartCommand() {

        if (CollectAllSPHelper.getInstance().isRun()) {
            patrolStart = true;
            startPatrol();
            LogUtil.patrolLog("service --- onStartCommand  ----正在巡检");
        } else {
            LogUtil.patrolLog("没有未完成的巡检");
        }

        oldPoint = null;
        oldLocationInfo = null;
    }

    /**
     * locationChange runs inside the map step of a chain composed with TransformUtils.io_main().
     * The emitted value is unused, and any error is only printed.
     */
    public void onLocationChange(AMapLocation aMapLocation) {
        Observable
                .just(aMapLocation)
                .map(new Func1<AMapLocation, AMapLocation>() {
                    @Override
                    public AMapLocation call(AMapLocation aMapLocation) {
                        locationChange(aMapLocation);
                        return aMapLocation;
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Always posts the GPS accuracy status and error code. For error code 0 only, a fix must pass
     * both filters before it is saved and posted.
     */
    public synchronized void locationChange(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            RxBus.get().post("getGpsAccuracyStatus", "" + aMapLocation.getGpsAccuracyStatus());
        }
        // 如果是暂停后再播放，重新开启计时器
        if (patrolStart && scTime.isUnsubscribed()) {
            startTiming();
        }

        if (aMapLocation != null) {
            RxBus.get().post("getError", "" + aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() == 0) {

                city = aMapLocation.getCity();  //用于获取后台天气

                LatLng currentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // A fix with a zero coordinate is dropped before either filter runs and leaves the
                // baseline unchanged.
                if (aMapLocation.getLongitude() == 0 || aMapLocation.getLatitude() == 0)
                    return;

                if (isUseFulPoint(aMapLocation, currentPoint)) {
                    if (isUsefulLatLng(aMapLocation, currentPoint)) {
                        supplementData(aMapLocation);
                    } else {
                        Log.d("aMapLocation", "isUsefulLatLng = false");
                        oldLocationInfo.setTime(aMapLocation.getTime());
                        oldLocationInfo.setSpeed(aMapLocation.getSpeed());
                        oldSpeed = aMapLocation.getSpeed();
                    }
                } else {
                    Log.d("aMapLocation", "isUseFulPoint = false");
                }
            }
        }
    }

    private void supplementData(AMapLocation aMapLocation) {
        saveData(aMapLocation);
    }

    /**
     * Tracks the top speed, and appends "lng,lat;" to the line and saves it only while patrolStart
     * is true. The baseline update and the "track" post happen in either case.
     */
    private synchronized void saveData(AMapLocation aMapLocation) {
        LatLng currentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        String latlngStr = currentPoint.longitude + "," + currentPoint.latitude;
        // 做数据统计：最高时速
        if (aMapLocation.getSpeed() > this.maxSpeedThisPatrol)
            this.maxSpeedThisPatrol = aMapLocation.getSpeed();

        if (patrolStart) {
            Log.d("patrol", "latlngStr = " + latlngStr);
            CollectAllDataUtil.get().setLineMapAxis(latlngStr + ";", aMapLocation);
            CollectAllDataUtil.get().savePatrolData();
        }

        oldPoint = currentPoint;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();

        RxBus.get().post("track", aMapLocation);
    }

    /**
     * Example: a fix 2.5 m from the last accepted point is under space (3 m) and is dropped. With
     * no baseline, every point passes.
     */
    private synchronized boolean isUseFulPoint(AMapLocation aMapLocation, LatLng currentPoint) {
        if (oldPoint != null) {
            double currentDistance = MapUtils.calculateLineDistance(oldPoint, currentPoint);
            if (currentDistance < space) {
                return false;
            }
            if (currentPoint.toString().equals(oldPoint.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the fix may be saved, possibly after calculateCoordinatePoint has moved
     * it. It rejects a fix with an unchanged timestamp or a speed of zero or less.
     */
    private synchronized boolean isUsefulLatLng(AMapLocation aMapLocation, LatLng currentPoint) {

        if (isSendLocate) {
            this.isSendLocate = false;
            return true;
        }

        if (oldLocationInfo != null) {
            float currentSpeed = aMapLocation.getSpeed();

            //  如果时间没有改变，isUsefulLatLng=false
            if (oldLocationInfo.getTime() == aMapLocation.getTime())
                return false;

            if (currentSpeed <= 0)
                return false;

            int pullBackNumberMax = 3;
            // 当前允许的最大距离 = 200 + 定位精度的一半
            float maxDistance = 200 + aMapLocation.getAccuracy() / 2;

            // When either fix reports accuracy status -1, the slack shrinks to 20 m.
            if (aMapLocation.getGpsAccuracyStatus() == -1 || oldLocationInfo.getGpsAccuracyStatus() == -1) {
                maxDistance = 20;
            }

            // After three projected fixes in a row, the next fix is accepted as reported, so the
            // track can follow a real change of course.
            if (pullBackNumber >= pullBackNumberMax) {
                pullBackNumber = 0;
                return true;
            }

            double realDistance = MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()),
                    new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Uses whole seconds, truncated. Example: 5 s at 10 m/s with 220 m slack allows 50 +
            // 220 = 270 m, so a 300 m jump is projected if it is no more than 15000 ms old, and
            // dropped otherwise.
            long timeSeconds = Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000;
            float realMaxDistance = timeSeconds * aMapLocation.getSpeed() + maxDistance;

            if (realDistance > realMaxDistance) {

                long newTime = aMapLocation.getTime() - oldLocationInfo.getTime();
                // 当和上个点的时间超过15秒,不在采用这个点位
                if (newTime <= 15000)
                    return calculateCoordinatePoint(aMapLocation, aMapLocation.getSpeed());
                else {
                    return false;
                }
            }

            // Example: an old speed of 5 m/s and a current speed of 20 m/s, 4 s apart, give 15 / 4
            // = 3.75 > 3.3, so the fix is projected using the old speed.
            if (oldSpeed != 0
                    && (currentSpeed - oldSpeed)
                    / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) > this.speedSpace) {
                long newTime = aMapLocation.getTime() - oldLocationInfo.getTime();
                // 当和上个点的时间超过15秒,不在采用这个点位
                if (newTime <= 15000)
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                else {
                    return false;
                }
            }
        }

        // The fix passed unchanged, so the projection streak ends.
        pullBackNumber = 0;
        return true;
    }

    /**
     * 计算当前坐标点
     *
     * @param aMapLocation 当前坐标
     * @param speed        使用的速度
     */
    private boolean calculateCoordinatePoint(AMapLocation aMapLocation, float speed) {
        try {
            // Distance covered at the given speed over the whole seconds since the last fix. The
            // point is projected that far from the old fix along the old fix's bearing.
            float distance = (((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) * speed);

            String[] calPoint = MapUtils.calLocationByDistanceAndLocationAndDirection(oldLocationInfo.getBearing()
                    , oldLocationInfo.getLongitude(), oldLocationInfo.getLatitude(), distance);

            // The returned array holds longitude at index 0 and latitude at index 1.
            LatLng latLng = new LatLng(Double.valueOf(calPoint[1]), Double.valueOf(calPoint[0]));
            double realDistance = MapUtils.calculateLineDistance(latLng,
                    new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()));

            long distanceTime = (((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000));

            // A projected point farther from the old fix than seconds × speed + 200 m is refused.
            if (realDistance > (distanceTime * speed + 200)) {
                return false;
            }

            // Overwrites the fix itself, so saveData and the "track" post use the projected
            // position.
            aMapLocation.setLongitude(Double.valueOf(calPoint[0]));
            aMapLocation.setLatitude(Double.valueOf(calPoint[1]));
            oldSpeed = aMapLocation.getSpeed();

            pullBackNumber++;
            return true;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    /**
     * Pausing keeps the RxBus registration, so a later "play" still reaches playLocation. It
     * persists status 2 and cancels the timer.
     */
    @Subscribe(tags = {@Tag("pause")}, thread = EventThread.MAIN_THREAD)
    public void pauseLocation(String string) {
        LogUtil.patrolLog("service -- pause");

        this.patrolStart = false;
        CollectAllSPHelper.getInstance().setPatrolStatus(2);
        if (textToSpeechUtils != null) {
            this.textToSpeechUtils.stop();
        }

        scTimeDestory();
    }

    /**
     * Persists status 1 and starts a fresh timer; unlike startPatrol, it keeps the baseline.
     */
    @Subscribe(tags = {@Tag("play")}, thread = EventThread.MAIN_THREAD)
    public void playLocation(String string) {
        LogUtil.patrolLog("service -- play");

        this.patrolStart = true;
        CollectAllSPHelper.getInstance().setPatrolStatus(1);
        startTiming();
    }

    @Subscribe(tags = {@Tag("stop")}, thread = EventThread.MAIN_THREAD)
    public void stopLocation(String string) {
        stopPatrol();
    }

    /**
     * Clears the baseline and persists status 2 only if a patrol was running. It then unregisters
     * from RxBus, so no further tag, not even "play" or "start", reaches this object until
     * onCreate registers it again.
     */
    public void stopPatrol() {
        LogUtil.patrolLog("service -- 暂停");
        oldPoint = null;
        oldLocationInfo = null;

        if (patrolStart) {
            this.patrolStart = false;
            CollectAllSPHelper.getInstance().setPatrolStatus(2);
            if (textToSpeechUtils != null) {
                this.textToSpeechUtils.destory();
            }

            LogUtil.patrolLog("暂停，保存路段未完成的信息:");
        }
        unRegusterRxBus();
        scTimeDestory();
    }

    /**
     * Does nothing when the timer is null or has already ended.
     */
    private void scTimeDestory() {
        if (this.scTime != null && !this.scTime.isUnsubscribed()) {
            LogUtil.patrolLog("取消sctime 计时");
            this.scTime.unsubscribe();
            this.scTime = null;
        }
    }

    @Subscribe(tags = {@Tag("sendNeedLocate")}, thread = EventThread.MAIN_THREAD)
    public void sendNeedLocate(String string) {
        this.isSendLocate = true;
    }

    /**
     * Tears down only when no patrol is running, so closing the screen does not end an active
     * recording.
     */
    @Subscribe(tags = {@Tag("activityDestory")}, thread = EventThread.MAIN_THREAD)
    public void activityDestory(String string) {
        if (!patrolStart)
            onDestroy();
    }

    @Subscribe(tags = {@Tag("start")}, thread = EventThread.MAIN_THREAD)
    public void startLocation(String string) {
        startPatrol();
    }

    /**
     * Persists status 1, restarts the timer and clears the baseline, so the first fix of the new
     * recording skips the distance and jump checks.
     */
    private void startPatrol() {
        patrolStart = true;
        CollectAllSPHelper.getInstance().setPatrolStatus(1);

        startTiming();

        oldPoint = null;
        oldLocationInfo = null;

        recordStartTime();

        LogUtil.patrolLog("纪录开始时间shi");
    }

    private void recordStartTime() {
        long startTime = DateTimeUtil.currentDateParserLong();
    }

    /**
     * Cancels any running timer first, so only one ticks at a time. The interval emits at once and
     * then every second.
     */
    private void startTiming() {

        LogUtil.patrolLog("startTiming");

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
                // The screen is woken on ticks 0, 4, 8, and so on.
                if (sumDuration % 4 == 0) {
                    PowerManagerUtil.getInstance().wakeUpScreen(DemoCache.getContext());
                }

                // Runs at 0, 60, 120 seconds and so on, and on every tick while isFirstLocate is
                // still true.
                if (sumDuration % 60 == 0 || isFirstLocate) {

                    requestTime = 0;

                    if (oldPoint != null) {
                        isFirstLocate = false;
                        sendLocate();
                    }

                    // 每60秒重新启动一次后台采集任务
                    if (sumDuration % 60 == 0 && sumDuration != 0) {
                        KeepManager.startCollectAll();
                    }

                    getWeather(city);
                }

                // The count is incremented before the save check, so saves happen when it reaches
                // 12, 24 and so on.
                sumDuration++;
                requestTime++;

                if (sumDuration % 12 == 0) {
                    Log.d("patrol", "12秒保存一次数据；" + CollectAllDataUtil.get().getPatrolLineMapData() + "\n ====");
                    CollectAllDataUtil.get().savePatrolData();
                }
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils
                .io_main()).subscribe(this.scTime);
    }

    private void sendLocate() {
    }

    /**
     * Ends the recording: clears collected data and cache through CollectAllDataUtil, persists
     * status 0, cancels the timer, unregisters from RxBus and stops keepalive collection.
     */
    @Subscribe(tags = {@Tag("destroy")}, thread = EventThread.MAIN_THREAD)
    public void destroyLocation(String string) {
        LogUtil.patrolLog("service -- 结束巡检");
        if (textToSpeechUtils != null) {
            this.textToSpeechUtils.destory();
        }

        CollectAllDataUtil.get().endPatrolCleanDate();
        CollectAllDataUtil.get().clean();

        oldPoint = null;
        oldLocationInfo = null;

        this.patrolStart = false;
        CollectAllSPHelper.getInstance().setPatrolStatus(0);
        scTimeDestory();
        unRegusterRxBus();
        KeepManager.stopCollectAll();

        LogUtil.patrolLog(CommonUtils.getResString(com.pelvetec.lz.R.string.road_patrol_end));
    }

    /**
     * Persists status 0, unregisters from RxBus, releases the speech helper and clears the
     * collected data.
     */
    public void onDestroy() {
        LogUtil.patrolLog("service -- onDestroy");
        this.patrolStart = false;
        CollectAllSPHelper.getInstance().setPatrolStatus(0);
        unRegusterRxBus();

        if (textToSpeechUtils != null) {
            this.textToSpeechUtils.destory();
        }
        CollectAllDataUtil.get().clean();
    }

    /**
     * Skips when no city is known yet. Otherwise it posts "weather" only when WeatherSPUtil
     * reports that a new request is due.
     */
    private void getWeather(String city) {
        if (city == null || city.isEmpty()) return;
        if (WeatherSPUtil.isAgainRequestWeather()) {
            RxBus.get().post("weather", city);
        }

    }

    // 取消 RxBus 注册
    private void unRegusterRxBus() {
        if (RxBus.get().hasRegistered(this)) {
            LogUtil.patrolLog("service -- 取消rxbus");
            RxBus.get().unregister(this);
        }
    }

}
