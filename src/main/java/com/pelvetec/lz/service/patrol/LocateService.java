/*
 * Records a patrol track from map location fixes and keeps its running time and distance. Each fix
 * goes through a chain of filters: zero coordinates, points too close to the last one, repeated
 * timestamps, and jumps, accelerations or speeds that are not plausible. A rejected fix may
 * instead be replaced by a position projected from the previous fix, and accepted fixes are
 * appended to the shared PatrolDataUtil track. A one-second interval subscriber counts seconds,
 * saves data, wakes the screen, uploads the last point and asks for weather. RxBus events move the
 * static patrolStart flag and the persisted patrol status between 1 (running), 2 (paused) and 0
 * (ended), so onCreate must register this object before any events can arrive.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PowerManagerUtil;
import com.pelvetec.lz.utils.TextToSpeechUtils;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.util.WeatherSPUtil;
import com.pelvetec.lz.utils.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class LocateService {

    /**
     * Interval subscriber that drives the one-second timer; it is non-null and subscribed only
     * while timing runs.
     */
    private Subscriber scTime;
    /**
     * Static, so it is shared by every instance; it gates track saving, speed warnings and
     * uploads.
     */
    public static boolean patrolStart = false;
    /**
     * Set by the sendNeedLocate event, it lets exactly the next fix bypass the plausibility checks
     * once.
     */
    private boolean isSendLocate = false;
    /**
     * Elapsed patrol seconds, restored from saved data in onStartCommand and incremented once per
     * timer tick.
     */
    private int sumDuration = 0;
    /**
     * Accumulated track length: saveData adds each segment, and it is restored from saved data.
     */
    private float sumDistance = 0;

    private int requestTime = 0;
    /**
     * Forces the timer's upload block to run on every tick until a point exists and has been
     * uploaded once.
     */
    private boolean isFirstLocate = true;

    private Context context;
    private String type = "";

    /**
     * Minimum distance from the last accepted point; a closer fix is dropped by isUseFulPoint.
     */
    private float space = 3;
    /**
     * Largest allowed speed gain per second, in the fix's speed units (m/s, since computeSpeed
     * multiplies by 3.6 to get km/h).
     */
    private float speedSpace = 3.3f;
    /**
     * A fix speed above this, about 90 km/h, is treated as not plausible.
     */
    private float speedMax = 25;
    private float maxSpeedThisPatrol = 0;
    /**
     * oldPoint and oldLocationInfo hold the last accepted fix; isUsefulLatLng rejections still
     * copy their time and speed into oldLocationInfo.
     */
    private LatLng oldPoint;
    private AMapLocation oldLocationInfo;
    private float oldSpeed;
    private String city;

    private TextToSpeechUtils textToSpeechUtils;
    /**
     * Time in milliseconds of the last spoken warning; because it starts at 0, the first warning
     * is spoken at once.
     */
    private long speechTime = 0;
    private long speechTimeSpace = 90000;
    private int promptSpeed = 30;
    /**
     * The "xx" placeholder is replaced with the integer average speed before the text is spoken.
     */
    private final String speedExceedText = "当前平均时速每小时xx公里,已超过限定平均时速每小时" + speedLimit + "公里，请减速慢行";
    /**
     * Counts consecutive fixes replaced by projected positions; once it reaches 3, the next fix is
     * accepted unchanged.
     */
    private int pullBackNumber = 0;

    private String linesName = "";

    public static int speedLimit = 25;
    public static float scope = 80;

    /**
     * Only stores the context; onCreate and then onStartCommand must be called before locations
     * are fed in.
     */
    public LocateService(Context context){
        this.context = context;
    }

    public void onCreate(){
        if (!RxBus.get().hasRegistered(this)){
            RxBus.get().register(this);
        }
    }

    /**
     * Restores the saved totals so the timer and distance continue from their saved values. It
     * also reloads the speed-warning settings and resumes recording when the saved status is
     * running or stopped. The old fix is cleared so the first new fix is not measured against a
     * stale one.
     */
    public void onStartCommand() {
        if (PatrolDataUtil.get().getPatrolLineMapData() != null) {
            sumDuration = PatrolDataUtil.get().getPatrolLineMapData().getAllDuration();
            sumDistance = PatrolDataUtil.get().getPatrolLineMapData().getAllDistance();
        }
        speechTimeSpace = PatrolSPHelper.getInstance().getSpeedWarnTimeSpace();
        promptSpeed = PatrolSPHelper.getInstance().getSpeedWarnExceed();
        speedLimit = PatrolSPHelper.getInstance().getSpeedWarnMax();
        Log.d("patrolSpeed", "超速配置= speechTimeSpace=" + speechTimeSpace + "---promptSpeed = " + promptSpeed + "--speedLimit = " + speedLimit);
        if (PatrolSPHelper.getInstance().isRun() || PatrolSPHelper.getInstance().isStop()) {
            patrolStart = true;
            startPatrol();
            LogUtil.patrolLog("service --- onStartCommand  ----" + "正在巡检");
        } else {
            LogUtil.patrolLog("没有未完成的巡检");
        }
        oldPoint = null;
        oldLocationInfo = null;
    }
    public void onLocationChange(AMapLocation aMapLocation){
        // Wraps the fix in a one-item Observable so that locationChange runs under the io_main
        // transformer; its result is ignored and any error is only printed.
        Observable.just(aMapLocation)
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
     * Filters one fix in a fixed order. It posts the status, restarts the timer if a patrol is
     * active but the timer has stopped, then records the raw fix. It drops zero coordinates and
     * too-close points, computes speed even for fixes later rejected, and passes only plausible or
     * corrected fixes to saveData.
     */
    public synchronized void locationChange(AMapLocation aMapLocation){
        RxBus.get().post("getGpsAccuracyStatus", "" + aMapLocation.getGpsAccuracyStatus());
        if (patrolStart && scTime.isUnsubscribed()) {
            startTiming();
        }
        if (aMapLocation != null) {
            RxBus.get().post("getError", "" + aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                city = aMapLocation.getCity();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                try {
                    // Every successful raw fix is kept here before filtering; the exception is
                    // caught, for example when no patrol data exists.
                    PatrolDataUtil.get().getPatrolLineMapData().addDefaultLocationList(aMapLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (aMapLocation.getLongitude() == 0 || aMapLocation.getLatitude() == 0) {
                    return;
                }
                if (!isUseFulPoint(aMapLocation, latLng)) {
                    Log.d("aMapLocation", "isUseFulPoint = false");
                    return;
                }
                computeSpeed(aMapLocation);

                if (!isUsefulLatLng(aMapLocation, latLng)) {
                    Log.d("aMapLocation", "isUsefulLatLng = false");
                    // Only the previous fix's time and speed move forward, not its position, so
                    // the next time delta is measured from this rejected fix while distance is
                    // still measured from the last accepted point.
                    oldLocationInfo.setTime(aMapLocation.getTime());
                    oldLocationInfo.setSpeed(aMapLocation.getSpeed());
                    oldSpeed = aMapLocation.getSpeed();
                    return;
                }
                supplementData(aMapLocation);
            }
        }
    }

    /**
     * Takes the sensor speed in km/h and the speed derived from the distance and time since the
     * last accepted fix, and reports the smaller one. Example: a sensor reading of 5 m/s gives 18
     * km/h, and 30 m in 10 s gives 10.8 km/h, so nowSpeed is 10. With no previous fix the derived
     * speed is 0, so the reported speed is 0.
     */
    private void computeSpeed(AMapLocation aMapLocation) {
        int speed = (int) (aMapLocation.getSpeed() * 3.6);
        if (speed <= 0) {
            speed = 0;
        }
        float computeSpeed = 0;
          if (oldLocationInfo != null) {
            computeSpeed = (MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000)) * 3.6f;
        }

        int nowSpeed = 0;
        if (speed <= computeSpeed && speed >= 0) {
            nowSpeed = speed;
        } else if (computeSpeed >= 0) {
            nowSpeed = (int) computeSpeed;
        }
        Log.d("patrolSpeed", "是否超速提醒=" + PatrolSPHelper.getInstance().isSpeedWarn() + "---gdSpeed = " + speed + "--computeSpeed = " + computeSpeed + "--nowSpeed = " + nowSpeed);
        if (patrolStart && PatrolSPHelper.getInstance().isSpeedWarn()) {
            // Average speed over the whole patrol, from distance over duration times 3.6. Example:
            // 5000 over 600 s gives 30 km/h, which is then compared with promptSpeed.
            double averageSpeed = 0;
            try {
                averageSpeed = PatrolDataUtil.get().getPatrolLineMapData().getDistance() / PatrolDataUtil.get().getPatrolLineMapData().getDuration() * 3.6d;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (averageSpeed > promptSpeed) {
                long nowTime = DateTimeUtil.currentDateParserLong();
                // Speaks again only after speechTimeSpace milliseconds, 90000 by default, have
                // passed since the last warning.
                if (nowTime - speechTimeSpace > speechTime) {
                    textToSpeechUtils.play(speedExceedText.replace("xx", "" + (int) averageSpeed));
                    speechTime = nowTime;
                }
            }
        }
        RxBus.get().post("patrolSpeed", "" + nowSpeed);
    }

    private void supplementData(AMapLocation aMapLocation) {
        saveData(aMapLocation);
    }

    /**
     * Saves the point as "lng,lat;", longitude first, and then parses the whole track back.
     * Because the new point was just appended, the item at size-2 is the previous track point. For
     * example, track "a;b;" adds the distance a→b. The old-fix fields and the "track" post are
     * updated even when no patrol is running.
     */
    private synchronized void saveData(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String latlngStr = latLng.longitude + "," + latLng.latitude;
        if (aMapLocation.getSpeed() > maxSpeedThisPatrol) {
            maxSpeedThisPatrol = aMapLocation.getSpeed();
        }
        if (patrolStart) {
            Log.d("patrol", "latlngStr = " + latlngStr);
            PatrolDataUtil.get().setLineMapAxis(latlngStr + ";", aMapLocation);
            List<LatLng> latLngs = MapStringUtil.getLatLngsToString(PatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis());
            // With only one point there is no segment yet, so the distance is left unchanged.
            if (latLngs.size() > 1) {
                sumDistance += MapUtils.latlngSpace(latLngs.get(latLngs.size() - 2), latLng);
                PatrolDataUtil.get().getPatrolLineMapData().setDistance(sumDistance);
            }
            PatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTotalDistance(sumDistance);
            PatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTotalTimeS(sumDuration);
            PatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTime(DateTimeUtil.currentDateParserLong());
            PatrolDataUtil.get().savePatrolData();
        }
        oldPoint = latLng;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();
        RxBus.get().post("track", aMapLocation);
    }

    private synchronized boolean isUseFulPoint(AMapLocation aMapLocation, LatLng latLng) {
        // With no previous point, at the start or after a reset, every fix passes.
        if (oldPoint != null) {
            float distance = MapUtils.calculateLineDistance(oldPoint, latLng);
            if (distance < space)
                return false;
            if (latLng.toString().equals(oldPoint.toString()))
                return false;
        }
        return true;
    }

    /**
     * Checks run in order: the forced pass, a repeated timestamp, a non-positive speed, the
     * correction cap, a position jump, acceleration, and top speed. A failing fix no older than 15
     * s after the previous one is corrected by projection, and an older one is rejected.
     */
    private synchronized boolean isUsefulLatLng(AMapLocation aMapLocation, LatLng latLng) {
        if (isSendLocate) {
            isSendLocate = false;
            return true;
        }
        if (oldLocationInfo != null) {
            float speed = aMapLocation.getSpeed();
            if(oldLocationInfo.getTime() == aMapLocation.getTime()){
                return false;
            }
            if (speed <= 0) {
                return false;
            }
            int pullBackNumberMax = 3;
            //位置偏离  定位精度的误差200+米
            float range = 200 + aMapLocation.getAccuracy() / 2;
            if (aMapLocation.getGpsAccuracyStatus() == -1 || oldLocationInfo.getGpsAccuracyStatus() == -1) {
                range = 20;
            }
            // After three corrections in a row, the raw fix is accepted so the track cannot drift
            // on projected points alone; this runs before the jump test.
            if(pullBackNumber >= pullBackNumberMax){
                pullBackNumber = 0;
                return true;
            }
            float dis = MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            // Allowed distance is speed times the whole seconds between fixes, plus range.
            // Example: 10 m/s over 5 s with a range of 220 allows 270 m.
            if (dis > aMapLocation.getSpeed() * (Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) + range) {
                if(aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    return  calculateCoordinatePoint(aMapLocation,aMapLocation.getSpeed());
                }else{
                    return false;
                }
            }
            // Example: a speed going from 2 to 20 m/s over 5 s is a gain of 3.6 per second, above
            // 3.3, so the fix is projected using oldSpeed.
            if (oldSpeed != 0 && (speed - oldSpeed) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) > speedSpace) {
                if(aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                }else{
                    return false;
                }
            }

            if (speed > speedMax) {
                if(aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                }else{
                    return false;
                }
            }
        }
        // A normally accepted fix resets the correction streak.
        pullBackNumber = 0;
        return true;
    }

    /**
     * Projects from the previous fix along its bearing by seconds times speed; the helper's result
     * is read as [lng, lat]. A projection more than 200 beyond the expected distance is rejected.
     * On success the fix's coordinates are overwritten in place, so saveData records the projected
     * point, and any parsing failure returns false.
     */
    private boolean calculateCoordinatePoint(AMapLocation aMapLocation,float speed){
        try{
            String[] lngLat = MapUtils.calLocationByDistanceAndLocationAndDirection(oldLocationInfo.getBearing(),oldLocationInfo.getLongitude(),oldLocationInfo.getLatitude(),(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed);
            LatLng calculateLatLng = new LatLng(Double.valueOf(lngLat[1]),Double.valueOf(lngLat[0]));
            if (MapUtils.calculateLineDistance(calculateLatLng, new LatLng(oldLocationInfo.getLatitude(),oldLocationInfo.getLongitude())) > (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed  + 200) {
                    return false;
            }
            aMapLocation.setLongitude(Double.valueOf(lngLat[0]));
            aMapLocation.setLatitude(Double.valueOf(lngLat[1]));
            oldSpeed = aMapLocation.getSpeed();
            pullBackNumber ++;
            return true;
        }catch (Throwable throwable){
            throwable.printStackTrace();
            return false;
        }

    }

    /**
     * Pauses the patrol: sets status 2, stops speech, clears the road lists and stops the timer.
     * It stays registered, so a later "play" event can resume.
     */
    @Subscribe(tags = {@Tag("pause")}, thread = EventThread.MAIN_THREAD)
    public void pauseLocation(String bean) {
        LogUtil.patrolLog("service -- pause");
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolStatus(2);
        if (textToSpeechUtils != null) {
            textToSpeechUtils.stop();
        }
        PatrolDataUtil.get().cleanRoadDatalist();
        PatrolDataUtil.get().cleanRoadLineList();
        scTimeDestory();
    }

    /**
     * Resumes without creating a new speech engine or clearing the last point, so distance
     * continues from where it was.
     */
    @Subscribe(tags = {@Tag("play")}, thread = EventThread.MAIN_THREAD)
    public void playLocation(String bean) {
        LogUtil.patrolLog("service -- play");
        patrolStart = true;
        PatrolSPHelper.getInstance().setPatrolStatus(1);
        startTiming();
        PatrolDataUtil.get().startSaveRoadData();
        PatrolDataUtil.get().startSaveRoadLineData();
    }

    @Subscribe(tags = {@Tag("stop")}, thread = EventThread.MAIN_THREAD)
    public void stopLocation(String bean) {
        stopPatrol();
    }
    /**
     * Always clears the last fix. The status and speech change only while a patrol is running.
     * Unregistering means no further events arrive until onCreate registers again.
     */
    public void stopPatrol(){
        LogUtil.patrolLog("service -- 暂停");
        oldPoint = null;
        oldLocationInfo = null;
        if (patrolStart) {
            patrolStart = false;
            PatrolSPHelper.getInstance().setPatrolStatus(2);
            if (textToSpeechUtils != null) {
                textToSpeechUtils.destory();
            }
            PatrolDataUtil.get().cleanRoadDatalist();
            PatrolDataUtil.get().cleanRoadLineList();
            LogUtil.patrolLog("暂停，保存路段未完成的信息:");
        }
        unRegusterRxBus();
        scTimeDestory();
    }

    /**
     * Only a subscribed timer is cancelled and nulled; an already-unsubscribed reference is left
     * as it is.
     */
    private void scTimeDestory() {
        if (scTime != null && !scTime.isUnsubscribed()) {
            LogUtil.patrolLog("取消sctime 计时");
            scTime.unsubscribe();
            scTime = null;
        }
    }

    @Subscribe(tags = {@Tag("addReportEventId")}, thread = EventThread.MAIN_THREAD)
    public void addReportEventId(Object[] object) {
        PatrolDataUtil.get().setReportEventId(object);
    }

    @Subscribe(tags = {@Tag("addReportEventkey")}, thread = EventThread.MAIN_THREAD)
    public void addReportEventKey(Object[] object) {
        PatrolDataUtil.get().setReportEventKey(object);
    }

    @Subscribe(tags = {@Tag("sendNeedLocate")}, thread = EventThread.MAIN_THREAD)
    public void sendNeedLocate(String bean) {
        // Consumed, and reset, by the next call to isUsefulLatLng.
        isSendLocate = true;
    }

    /**
     * A closing activity ends this object only when no patrol is recording.
     */
    @Subscribe(tags = {@Tag("activityDestory")}, thread = EventThread.MAIN_THREAD)
    public void activityDestory(String bean) {
        if (!patrolStart) {
            onDestroy();
        }
    }
    @Subscribe(tags = {@Tag("start")}, thread = EventThread.MAIN_THREAD)
    public void startLocation(String bean) {
        startPatrol();
    }



    /**
     * Sets status 1, creates a new speech engine, restarts the timer and starts saving road data.
     * It clears the last fix so the first point is not joined to an older one, and the start time
     * is set only if it is still 0, so a resumed patrol keeps its first start time.
     */
    private void startPatrol() {
        patrolStart = true;
        PatrolSPHelper.getInstance().setPatrolStatus(1);
        initTextToSpeech();
        startTiming();
        PatrolDataUtil.get().startSaveRoadData();
        String path = PatrolDataUtil.get().startSaveRoadLineData();
        LogUtil.patrolLog("开始巡检；巡检路线为---" + path);
        oldPoint = null;
        oldLocationInfo = null;
        recordStartTime();
        LogUtil.patrolLog("纪录开始时间shi");
    }

    private void initTextToSpeech() {
        textToSpeechUtils = new TextToSpeechUtils();
        textToSpeechUtils.init(context);
    }

    private void recordStartTime() {
        long nowTime = DateTimeUtil.currentDateParserLong();
        if (PatrolDataUtil.get().getPatrolLineMapData().getStartTime() == 0) {
            PatrolDataUtil.get().getPatrolLineMapData().setStartTime(nowTime);
        }
    }

    /**
     * Cancels any running timer first so that only one ticks. The interval emits at once and then
     * every second. The checks use sumDuration before it is incremented, so the first tick, at 0,
     * wakes the screen and enters the upload block, while KeepManager is skipped at 0.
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
                if (sumDuration % 4 == 0) {
                    PowerManagerUtil.getInstance().wakeUpScreen(DemoCache.getContext());
                }
                if (sumDuration % 60 == 0 || isFirstLocate) {
                    requestTime = 0;
                    if (oldPoint != null) {
                        isFirstLocate = false;
                        sendLocate();
                    }
                    if (sumDuration % 60 == 0 && sumDuration != 0 ) {
                        KeepManager.startPatrol();
                    }
                    getWeather(city);
                }
                sumDuration++;
                // Posts the payload "seconds,distance", for example "120,5000".
                RxBus.get().post("getDurationTime", sumDuration + "," + sumDistance);//时长(秒),距离
                requestTime++;
                PatrolDataUtil.get().getPatrolLineMapData().setDuration(sumDuration);
                if (sumDuration % 12 == 0) {
                    Log.d("patrol", "12秒保存一次数据；" + PatrolDataUtil.get().getPatrolLineMapData() + "\n ====");
                    PatrolDataUtil.get().savePatrolData();
                }
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils.io_main()).subscribe(scTime);
    }

    /**
     * Builds the comma-joined road line names once, for example "A,B"; if the list is empty, the
     * name stays empty and is rebuilt on the next call. It uploads the last accepted point and
     * ignores the result.
     */
    private void sendLocate() {
        if (linesName == null || linesName.isEmpty()) {
            for (PatrolRoadLine line : PatrolDataUtil.get().getRoadLineList()) {
                linesName = linesName + (linesName.isEmpty() ? "" : ",") + line.getName();
            }
        }
        if (patrolStart && oldPoint != null) {
            PatrolServiceManage.uploadAxis(this.getClass().getSimpleName(), oldPoint, linesName, PatrolDataUtil.get().getPatrolLineMapData().getInspectMode(), new HttpResultSubscriber<UploadHttpResult>() {
                @Override
                public void onSucceed(UploadHttpResult uploadHttpResult) {

                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable throwable) {
                    super.error(throwable);
                }
            });
        }


    }

    /**
     * Ends the patrol for good: releases speech, clears all patrol data, sets status 0, stops the
     * timer, unregisters and stops KeepManager.
     */
    @Subscribe(tags = {@Tag("destroy")}, thread = EventThread.MAIN_THREAD)
    public void destroyLocation(String bean) {
        LogUtil.patrolLog("service -- 结束巡检");
        if(textToSpeechUtils != null){
            textToSpeechUtils.destory();
        }
        PatrolDataUtil.get().endPatrolCleanDate();
        PatrolDataUtil.get().clean();
        oldPoint = null;
        oldLocationInfo = null;
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolStatus(0);
        scTimeDestory();
        unRegusterRxBus();
        KeepManager.stopPatrol();
        LogUtil.patrolLog(CommonUtils.getResString(com.pelvetec.lz.R.string.road_patrol_end));
    }

    /**
     * Sets status 0, unregisters, releases speech and clears the patrol data; the timer is not
     * touched here.
     */
    public void onDestroy() {
        LogUtil.patrolLog("service -- onDestroy");
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolStatus(0);
        unRegusterRxBus();
        if (textToSpeechUtils != null) {
            textToSpeechUtils.destory();
        }
        PatrolDataUtil.get().clean();
    }

    /**
     * The weather request itself is made by whatever subscribes to "weather"; nothing is posted
     * without a known city or when WeatherSPUtil disallows a new request.
     */
    private void getWeather(String city) {
        if (city == null || city.isEmpty() || !WeatherSPUtil.isAgainRequestWeather()) {
            return;
        }
        RxBus.get().post("weather", city);
    }

    private void unRegusterRxBus() {
        // The guard makes repeated stop or destroy calls harmless.
        if (RxBus.get().hasRegistered(this)){
            LogUtil.patrolLog("service -- 取消rxbus");
            RxBus.get().unregister(this);
        }
    }


}
