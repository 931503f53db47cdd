/*
 * Runs one light-patrol session: it takes location fixes, filters and corrects them, and tracks
 * speed, distance and elapsed time. Event-bus tags such as start, play, pause, stop and destroy
 * switch the session, and each change is mirrored in a saved status of 1, 2 or 0. Fixes flow from
 * onLocationChange through locationChange, then isUseFulPoint, computeSpeed and isUsefulLatLng,
 * and into saveData. The old-fix fields are shared across those calls, and a once-per-second timer
 * raises sumDuration, uploads the latest accepted point, and saves the data. The instance must be
 * registered by onCreate before bus events reach it, and stopPatrol, destroyLocation and onDestroy
 * unregister it.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.lightPatrol.LightPatrolServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.serverkeep.KeepManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.LogUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.PowerManagerUtil;
import com.pelvetec.lz.utils.TextToSpeechUtils;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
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

public class LightPatrolService {
    /**
     * One-shot flag set by the sendNeedLocate event; the next fix that reaches isUsefulLatLng is
     * accepted without filtering, and the flag is cleared.
     */
    private boolean isSendLocate = false;
    /**
     * Static, so it is shared by every instance; locationChange, saveData, computeSpeed and
     * sendLocate only record or upload data while it is true.
     */
    public static boolean patrolStart = false;
    /**
     * Seconds counted by the timer; onStartCommand may restore it from saved data, so a resumed
     * patrol keeps counting from the stored total.
     */
    private int sumDuration = 0;//总时长
    private float sumDistance = 0;
    private LatLng oldPoint;
    private int requestTime = 0;
    private boolean isFirstLocate = true;//是否第一次定位
    private String type = "";
    public static float scope = 80;//覆盖范围大小
    /**
     * Minimum move in metres between accepted fixes, used by isUseFulPoint.
     */
    private float space = 3.0f;
    /**
     * Largest allowed acceleration in m/s per second before a fix is corrected.
     */
    private float speedSpace = 3.3f;
    /**
     * Largest allowed fix speed in m/s (90 km/h) before a fix is corrected.
     */
    private float speedMax = 25f;
    public static int speedLimit = 25;//超速阀值设置
    private float maxSpeedThisPatrol = 0f;
    private long speechTime = 0;
    private long speechTimeSpace = 90000;//语音播报间隔
    private int promptSpeed = 30;//语音播报提示阀值
    /**
     * The limit is concatenated once, when the instance is built; only the xx placeholder is
     * replaced when the message is spoken.
     */
    private final String speedExceedText = "当前平均时速每小时xx公里,已超过限定平均时速每小时" + speedLimit + "公里，请减速慢行";

    private AMapLocation oldLocationInfo;
    private Subscriber scTime;//计时器
    private Context context;
    private TextToSpeechUtils textToSpeechUtils;
    private String city;
    /**
     * Counts consecutive fixes that were replaced by projected points; once it reaches three, the
     * next fix is accepted as reported.
     */
    private int pullBackNumber = 0;

    public LightPatrolService(Context context) {
        this.context = context;
    }

    /**
     * Registration is guarded so that repeated calls do not register the same instance twice.
     */
    public void onCreate() {
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    /**
     * Restores saved totals, loads the speech and speed settings, and resumes a patrol that was
     * left running; the old fixes are cleared at the end, so the first new fix passes the filters
     * unchecked.
     */
    public void onStartCommand() {

        if (LightPatrolDataUtil.get().getPatrolLineMapData() != null) {//上次保存的时间和距离
            sumDuration = LightPatrolDataUtil.get().getPatrolLineMapData().getAllDuration();
            sumDistance = LightPatrolDataUtil.get().getPatrolLineMapData().getAllDistance();
        }
        //获取语音播报时间间隔配置
        speechTimeSpace = LightPatrolSPHelper.getInstance().getSpeedWarnTimeSpace();
        //获取语音播报提示阀值
        promptSpeed = LightPatrolSPHelper.getInstance().getSpeedWarnExceed();
        //超速阀值
        speedLimit = LightPatrolSPHelper.getInstance().getSpeedWarnMax();
        Log.d("patrolSpeed", "超速配置= speechTimeSpace=" + speechTimeSpace + "---promptSpeed = " + promptSpeed + "--speedLimit = " + speedLimit);

        if (LightPatrolSPHelper.getInstance().isRun()) {//上次有未停止的
            patrolStart = true;
            startPatrol();
            LogUtil.patrolLog("service --- onStartCommand  ----正在巡检");
        } else {
            LogUtil.patrolLog("没有未完成的巡检");
        }
        oldPoint = null;
        oldLocationInfo = null;
    }

    /***
     * 位置修改
     * @param aMapLocation
     */
    public void onLocationChange(AMapLocation aMapLocation) {
        // Wraps one fix in a single-item stream so that locationChange runs inside it; any
        // exception reaches the error action and is only printed.
        Observable.just(aMapLocation)
                .map(new Func1<AMapLocation, AMapLocation>() {
                    @Override
                    public AMapLocation call(AMapLocation aMapLocation) {
                        locationChange(aMapLocation);
                        return aMapLocation;
                    }
                }).compose(TransformUtils.io_main())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation location) {

                    }
                }, new Action1<Throwable>() {//运行出现异常
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Synchronized because fixes can arrive while bus events change the shared state. Fixes with a
     * nonzero error code, zero coordinates, or too little movement stop early, and only fixes that
     * pass isUsefulLatLng reach saveData.
     */
    public synchronized void locationChange(AMapLocation aMapLocation) {
        RxBus.get().post("getGpsAccuracyStatus", "" + aMapLocation.getGpsAccuracyStatus());
        // Restarts the timer if a patrol is running but the timer was cancelled.
        if (patrolStart) {//开始巡检并且未启动计时器--需要计时
            if (scTime.isUnsubscribed()) {
                startTiming();
            }
        }

        if (aMapLocation != null) {
            RxBus.get().post("getError", "" + aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() == 0) {
                city = aMapLocation.getCity();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                try {
                    // Every error-free fix is added to the default location list, even ones that
                    // are filtered out below; failures here are printed and do not stop
                    // processing.
                    LightPatrolDataUtil.get().getPatrolLineMapData().addDefaultLocationList(aMapLocation);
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

                // Speed is computed and posted before the plausibility check, so the display
                // updates even for fixes that are then rejected.
                computeSpeed(aMapLocation);
                //超出设置值
                if (!isUsefulLatLng(aMapLocation, latLng)) {
                    Log.d("aMapLocation", "isUsefulLatLng = false");
                    // isUsefulLatLng returns false only when oldLocationInfo is set. The old
                    // position is kept, but its time and speed advance, so the next check measures
                    // the distance from the last accepted place over the gap since this rejected
                    // fix.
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
     * @param aMapLocation 计算时速
     */
    private void computeSpeed(AMapLocation aMapLocation) {
        // Converts the SDK speed from m/s to km/h and clamps negative values to 0.
        int speed = (int) (aMapLocation.getSpeed() * 3.6);// m/s 转 km/h
        int gdSpeed = speed <= 0 ? 0 : speed;

        float calSpeed = 0;
        if (oldLocationInfo != null) {
            // The time gap is whole seconds from long division. For example, 50 m over 5000 ms
            // gives 50 / 5 * 3.6 = 36 km/h. A gap under one second divides by zero, which makes
            // calSpeed infinite.
            calSpeed = MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))
                    / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) * 3.6f;
        }
        int calSpeedInt = 0;
        // Picks the SDK speed when it does not exceed the computed one, otherwise the computed
        // speed. For example, an SDK speed of 30 against 36 reports 30. On the first fix calSpeed
        // is 0, so any positive SDK speed reports 0.
        if (gdSpeed <= calSpeed && gdSpeed >= 0) {
            calSpeedInt = gdSpeed;
        } else if (calSpeed >= 0) {
            calSpeedInt = (int) calSpeed;
        }
        Log.d("patrolSpeed", "是否超速提醒=" + LightPatrolSPHelper.getInstance().isSpeedWarn() + "---gdSpeed = " + gdSpeed + "--computeSpeed = " + calSpeed + "--nowSpeed = " + calSpeedInt);
        if (patrolStart && LightPatrolSPHelper.getInstance().isSpeedWarn()) { //开始巡检是否语音提示
            double averageSpeed = 0;
            try {
                // Metres over seconds times 3.6 gives km/h; for example, 1000 m in 100 s is 36
                // km/h. A failure leaves the average at 0, so nothing is spoken.
                averageSpeed = LightPatrolDataUtil.get().getPatrolLineMapData().getDistance() / LightPatrolDataUtil.get().getPatrolLineMapData().getDuration() * 3.6;//平均时速km/h
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (averageSpeed > promptSpeed) {//提示阀值
                long nowTime = DateTimeUtil.currentDateParserLong();
                // speechTime starts at 0, so the first time the average goes over the threshold
                // the warning plays at once; after that it plays at most once per speechTimeSpace
                // milliseconds.
                if (nowTime - speechTimeSpace > speechTime) {//播放间隔
                    textToSpeechUtils.play(speedExceedText.replace("xx", "" + (int) averageSpeed));
                    speechTime = nowTime;
                }
            }
        }

        RxBus.get().post("patrolSpeed", "" + calSpeedInt);
    }

    private void supplementData(AMapLocation aMapLocation) {
        saveData(aMapLocation);
    }

    /**
     * Stores an accepted fix. The coordinate string is longitude first, and the maximum speed is
     * kept in raw m/s.
     */
    private synchronized void saveData(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String latlngStr = latLng.longitude + "," + latLng.latitude;
        if (aMapLocation.getSpeed() > maxSpeedThisPatrol) {
            maxSpeedThisPatrol = aMapLocation.getSpeed();
        }
        if (patrolStart) {
            Log.d("patrol", "latlngStr = " + latlngStr);
            LightPatrolDataUtil.get().setLineMapAxis(latlngStr + ";",aMapLocation);
            // Parses the whole stored axis and adds the span from its second-to-last point to this
            // fix to the running distance; when fewer than two points have been parsed, the
            // distance is left unchanged.
            List<LatLng> latLngs = MapStringUtil.getLatLngsToString(LightPatrolDataUtil.get().getPatrolLineMapData().getTotalMapAxis());
            if (latLngs.size() > 1) {
                sumDistance += MapUtils.latlngSpace(latLngs.get(latLngs.size() - 2), latLng);//累计距离
                LightPatrolDataUtil.get().getPatrolLineMapData().setDistance(sumDistance);
            }
            LightPatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTotalDistance(sumDistance);
            LightPatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTotalTimeS(sumDuration);
            LightPatrolDataUtil.get().getPatrolLineMapData().setLatLngHitTime(DateTimeUtil.currentDateParserLong());
            LightPatrolDataUtil.get().savePatrolData();//保存
        }

        // The fix becomes the reference for the next filter pass and is drawn on the track even
        // when no patrol is running.
        oldPoint = latLng;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();
        RxBus.get().post("track", aMapLocation);//绘制轨迹
    }

    /**
     * Accepts the first fix after a reset. After that it rejects fixes closer than space metres to
     * the last accepted point, or with the same coordinates.
     */
    private synchronized boolean isUseFulPoint(AMapLocation aMapLocation, LatLng latLng) {
        if (oldPoint == null) {
            return true;
        }
        if (MapUtils.calculateLineDistance(oldPoint, latLng) < space) {
            return false;
        }

        //忽略一样的点
        if (latLng.toString().equals(oldPoint.toString())) {
            return false;
        }

        return true;

    }

    /**
     * Speed in m/s of the last fix that updated the reference, used by the acceleration check.
     */
    private float oldSpeed;

    /****
     * 是否可用的点
     */
    private synchronized boolean isUsefulLatLng(AMapLocation aMapLocation, LatLng latLng) {
        if (isSendLocate) {
            isSendLocate = false;
            return true;
        }

        if (oldLocationInfo != null) {

            //位置重复不计算,有时速度为0，有时速度为负数，GPS信号好
            float speed = aMapLocation.getSpeed();
            // Fixes with the same timestamp, or with a speed of zero or less, are always rejected.
            if (oldLocationInfo.getTime() == aMapLocation.getTime()
                    || speed <= 0
                    ) {
                return false;
            }
            //漂移200或精度值以内
            float scope = 200 + aMapLocation.getAccuracy() / 2;
            if (aMapLocation.getGpsAccuracyStatus() == -1
                    || oldLocationInfo.getGpsAccuracyStatus() == -1) {
                scope = 20;
            }
            //误差距离,进行三次回退机制，是为了明显的距离差
            int pullBackNumberMax = 3;
            // After three corrections in a row the fix is taken as reported, so a real jump is not
            // held back forever.
            if (pullBackNumber >= pullBackNumberMax) {
                pullBackNumber = 0;
                return true;
            }
            // Whole seconds from long division, then widened to double.
            double oldNewTime = (Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000);

            float distance = MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            //移动时速是否超出正常范围

            if (distance > (speed * oldNewTime + scope)) {
                //如果时间间隔还是很短就重新计算坐标点
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {
                    return calculateCoordinatePoint(aMapLocation, speed);
                } else {
                    return false;
                }
            }
            //加速度过大
            if (oldSpeed != 0 && ((speed - oldSpeed) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000)) > speedSpace) {//3.3
                //结束点，新位置与前一点的计算出位置做对比
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                } else {
                    return false;
                }

            }
            //限定速度
            if (speed > speedMax) {
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                } else {
                    return false;
                }
            }
        }
        // A fix that passes every check ends the run of corrections.
        pullBackNumber = 0;
        return true;
    }

    /***
     * 回退的时候计算出位置点
     * @param aMapLocation
     */
    private boolean calculateCoordinatePoint(AMapLocation aMapLocation, float speed) {
        try {
            String[] calPoint = MapUtils.calLocationByDistanceAndLocationAndDirection(oldLocationInfo.getBearing(),
                    oldLocationInfo.getLongitude(), oldLocationInfo.getLatitude(),
                    (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed);
            //时间补差值内不能超过正常位置
            LatLng cal = new LatLng(Double.valueOf(calPoint[1]), Double.valueOf(calPoint[0]));
            double newDistance = MapUtils.calculateLineDistance(
                    cal
                    , new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()));
            //结束点距离与计算出来的位置差不能大于 时间计算出来的位置
            if (newDistance > (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed + 200) {
                return false;
            }
            aMapLocation.setLongitude(Double.valueOf(calPoint[0]));
            aMapLocation.setLatitude(Double.valueOf(calPoint[1]));
            // Takes the fix's own reported speed, not the speed argument used for the projection.
            oldSpeed = aMapLocation.getSpeed();
            pullBackNumber++;
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;

    }

    @Subscribe(tags = {
            @Tag(value = "pause")
    }, thread = EventThread.MAIN_THREAD)
    public void pauseLocation(String type) {
        LogUtil.patrolLog("service -- pause");
        patrolStart = false;
        LightPatrolSPHelper.getInstance().setPatrolStatus(2);//停止巡检
        if (textToSpeechUtils != null) {
            textToSpeechUtils.stop();//语音播报停止
        }
        LightPatrolDataUtil.get().cleanRoadDatalist();//清除本次战报路点
        LightPatrolDataUtil.get().cleanRoadLineList();//清楚本次路线
        scTimeDestory();
    }

    @Subscribe(tags = {
            @Tag(value = "play")
    }, thread = EventThread.MAIN_THREAD)
    public void playLocation(String type) {
        LogUtil.patrolLog("service -- play");
        patrolStart = true;
        LightPatrolSPHelper.getInstance().setPatrolStatus(1);//开始巡检
        startTiming();
        LightPatrolDataUtil.get().startSaveRoadData();
        LightPatrolDataUtil.get().startSaveRoadLineData();
    }

    @Subscribe(tags = {
            @Tag(value = "stop")
    }, thread = EventThread.MAIN_THREAD)
    public void stopLocation(String type) {
        stopPatrol();
    }

    /**
     * Always clears the reference fixes, unregisters from the bus, and cancels the timer. Status,
     * speech and road lists change only if a patrol was running. After this no bus event reaches
     * the instance until onCreate registers it again.
     */
    public void stopPatrol() {
        LogUtil.patrolLog("service -- 暂停");
        oldPoint = null;
        oldLocationInfo = null;

        if (patrolStart) {
            patrolStart = false;
            LightPatrolSPHelper.getInstance().setPatrolStatus(2);//停止巡检
            if (textToSpeechUtils != null) {
                textToSpeechUtils.destory();
            }
            LightPatrolDataUtil.get().cleanRoadDatalist();//清除本次战报路点
            LightPatrolDataUtil.get().cleanRoadLineList();//清楚本次路线
            LogUtil.patrolLog("暂停，保存路段未完成的信息:");
        }
        unRegusterRxBus();
        scTimeDestory();

    }

    /**
     * scTime is set to null only when it was still active.
     */
    private void scTimeDestory() {
        if (scTime != null && !scTime.isUnsubscribed()) {
            LogUtil.patrolLog("取消sctime 计时");
            scTime.unsubscribe();
            scTime = null;
        }
    }


    @Subscribe(tags = {
            @Tag(value = "addReportPunchInId")
    }, thread = EventThread.MAIN_THREAD)
    public void addReportEventId(String eventId) {
        // Attaches the event id to the current patrol data.
        LightPatrolDataUtil.get().setReportEventId(eventId);
    }


    /****
     * 下一个定位点不做过滤，直接采用
     * @param start
     */
    @Subscribe(tags = {
            @Tag(value = "sendNeedLocate")
    }, thread = EventThread.MAIN_THREAD)
    public void sendNeedLocate(String start) {
        isSendLocate = true;
    }

    @Subscribe(tags = {
            @Tag(value = "activityDestory")
    }, thread = EventThread.MAIN_THREAD)
    public void activityDestory(String start) {
        // An active patrol outlives the closing screen; only an idle instance is torn down.
        if (!patrolStart) {
            onDestroy();
        }
    }

    /*
    * 启动
    * @param start
    */
    @Subscribe(tags = {
            @Tag(value = "start")
    }, thread = EventThread.MAIN_THREAD)
    public void startLocation(String start) {
        startPatrol();
    }

    /**
     * The reference fixes are cleared so that the first fix after starting is accepted without the
     * distance and speed filters.
     */
    private void startPatrol() {
        patrolStart = true;
        LightPatrolSPHelper.getInstance().setPatrolStatus(1);//开始巡检
        initTextToSpeech();//启动语音
        startTiming();
        LightPatrolDataUtil.get().startSaveRoadData();
        String roadname = LightPatrolDataUtil.get().startSaveRoadLineData();
        LogUtil.patrolLog("开始巡检；巡检路线为---" + roadname);
        oldPoint = null;//初始化
        oldLocationInfo = null;
        recordStartTime();
        LogUtil.patrolLog("纪录开始时间shi");
    }

    /***
     * 初始化语音
     */
    private void initTextToSpeech() {
        textToSpeechUtils = new TextToSpeechUtils();
        textToSpeechUtils.init(context);
    }


    /****
     * 记录开始时间
     */
    private void recordStartTime() {
        // A start time that is already saved is kept, so a resumed patrol reports when it first
        // began.
        long nowTime = DateTimeUtil.currentDateParserLong();
        if (LightPatrolDataUtil.get().getPatrolLineMapData().getStartTime() == 0) {
            LightPatrolDataUtil.get().getPatrolLineMapData().setStartTime(nowTime);
        }
    }

    //计时器
    private void startTiming() {
        LogUtil.patrolLog("startTiming");
        // Cancels any running timer first, so that two intervals never both raise sumDuration.
        if (scTime != null && !scTime.isUnsubscribed()) {//取消计数器--不取消会重复 报错，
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
                // The modulo checks use the value before it is increased, so the first tick
                // (sumDuration 0) wakes the screen and tries the upload and weather request.
                if (sumDuration % 4 == 0) {
                    //点亮屏幕
                    PowerManagerUtil.getInstance().wakeUpScreen(DemoCache.getContext());
                }
                ///上传坐标
                if (sumDuration % 60 == 0 || isFirstLocate) {
                    requestTime = 0;//初始化
                    if (oldPoint != null) {
                        isFirstLocate = false;//变更状态

                        sendLocate();//上传定位点
                    }
                    // Skipped at 0, so the keep-alive poll starts from the first full minute.
                    if (sumDuration % 60 == 0 && sumDuration != 0) {
                        //启动保活====轮询一次
                        KeepManager.startLightPatrol();
                    }
                    getWeather(city);//请求天气
                }

                sumDuration += 1;//求时长
                // The payload is "seconds,metres".
                RxBus.get().post("getDurationTime", sumDuration + "," + sumDistance);//显示的时间
                requestTime += 1;
                LightPatrolDataUtil.get().getPatrolLineMapData().setDuration(sumDuration);
                // Data is saved every 12 seconds, as well as on each accepted fix.
                if (sumDuration % 12 == 0) {//保存路点数据
                    Log.d("patrol", "12秒保存一次数据；" + LightPatrolDataUtil.get().getPatrolLineMapData() + "\n ====");

                    LightPatrolDataUtil.get().savePatrolData();//保存
                }


            }
        };

        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils.io_main()).subscribe(scTime);
    }

    /***
     * 发送坐标
     */

    private void sendLocate() {

        // Builds the comma-separated route names once, while linesName is still empty.
        if (linesName == null || linesName.isEmpty()) {
            for (PatrolRoadLine roadLine : LightPatrolDataUtil.get().getRoadLineList()) {
                linesName += (linesName.isEmpty() ? "" : ",") + roadLine.getName();
            }
        }
        if (patrolStart && oldPoint != null) {//开始巡检&&上传数据
            // Uploads the last accepted point, oldPoint, tagged with the current user id.
            LightPatrolServiceManage.uploadPatrolMapAxis(getClass().getSimpleName(), DemoCache.getUserid()
                    , MapStringUtil.getStringToLatLng(oldPoint), new HttpResultSubscriber<UploadHttpResult<Object>>() {
                        @Override
                        public void onSucceed(UploadHttpResult<Object> result) {
                            LogUtils.d("两分钟坐标点提交成功");
                        }

                        @Override
                        public void error(ExceptionHandle.ResponeThrowable throwable) {
                            super.error(throwable);
                        }
                    });

        }

    }

    @Subscribe(tags = {
            @Tag(value = "destroy")
    }, thread = EventThread.MAIN_THREAD)
    public void destroyLocation(String destroyType) {
        // Ends the patrol for good: it finalises and clears the saved data, sets status 0, stops
        // the timer, unregisters from the bus, and stops the keep-alive.
        LogUtil.patrolLog("service -- 结束巡检");

        if (textToSpeechUtils != null) {
            textToSpeechUtils.destory();
        }

        //结束巡检
        LightPatrolDataUtil.get().endPatrolCleanDate();
        LightPatrolDataUtil.get().clean();
        oldPoint = null;
        oldLocationInfo = null;
        patrolStart = false;
        LightPatrolSPHelper.getInstance().setPatrolStatus(0);//结束巡检
        scTimeDestory();//关闭计时
        unRegusterRxBus();//总线取消注册
        KeepManager.stopLightPatrol();//结束巡检取消保活
        LogUtil.patrolLog(CommonUtils.getResString(R.string.road_patrol_end));
    }

    /**
     * Clears the patrol data like destroyLocation but does not call endPatrolCleanDate or stop the
     * keep-alive.
     */
    public void onDestroy() {
        LogUtil.patrolLog("service -- onDestroy");
        patrolStart = false;
        LightPatrolSPHelper.getInstance().setPatrolStatus(0);
        unRegusterRxBus();
        scTimeDestory();
        if (textToSpeechUtils != null) {
            textToSpeechUtils.destory();
        }
        LightPatrolDataUtil.get().clean();
    }


    /***
     * 请求天气
     * @param city
     */
    private void getWeather(String city) {

        // Asks for weather only when a city is known and WeatherSPUtil allows another request.
        if (city == null || city.isEmpty() || !WeatherSPUtil.isAgainRequestWeather()) {
            return;
        }
        RxBus.get().post("weather", city);
    }


    private void unRegusterRxBus() {
        if (RxBus.get().hasRegistered(this)) {
            LogUtil.patrolLog("service -- 取消rxbus");
            RxBus.get().unregister(this);
        }
    }

    /**
     * Starts as an empty string so the append in sendLocate can check isEmpty.
     */
    private String linesName = "";
}
