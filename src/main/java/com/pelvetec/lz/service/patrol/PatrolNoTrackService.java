/*
 * Records a patrol route from map location fixes, driven by the host calling onCreate,
 * onStartCommand, onLocationChange and onDestroy, and by RxBus events tagged start, pause, play,
 * stop, destroy, sendNeedLocate and activityDestory. Each fix is filtered by locationChange: error
 * code, zero coordinates, minimum spacing and speed or drift checks, which can pull a fix back
 * onto a projected position. Long gaps are then filled by supplementData, and saveData appends the
 * point to the track in PatrolNoTrackDateUtil, adds to the distance, persists the data and posts
 * "noTrack". A one-second timer held in scTime counts duration, wakes the screen, uploads the last
 * point, requests weather and saves periodically. The last accepted fix (oldPoint,
 * oldLocationInfo, oldSpeed) and the static patrolStart flag are the state shared by these paths.
 */
package com.pelvetec.lz.service.patrol;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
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

public class PatrolNoTrackService {
    /**
     * One-shot flag set by the sendNeedLocate event: the next fix that reaches isUsefulLatLng
     * skips every speed and drift check, and the flag is then cleared.
     */
    private boolean isSendLocate = false;
    /**
     * Incremented once per timer tick, so it counts seconds of running time; restored from saved
     * data in onStartCommand, and its remainders by 4, 12 and 60 schedule the periodic work in
     * startTiming.
     */
    private int sumDuration = 0;//巡检总时长
    /**
     * Sum of latlngSpace between consecutive saved track points, restored together with
     * sumDuration.
     */
    private float sumDistance = 0;//巡检总距离

    private int requestTime = 0;//当前巡检时间,每次巡检开始时或者60秒上传一次坐标点
    private String city;//用于获取天气
    /**
     * Keeps the once-a-minute branch of the timer firing on every tick until a tick finds oldPoint
     * set and uploads it.
     */
    private boolean isFirstLocate = true;
    private String type = ""; //开始巡检动作
    /**
     * Minimum distance in metres between a new fix and oldPoint for isUseFulPoint to accept it.
     */
    private float space = 3;//点与点间的距离
    /**
     * Largest allowed speed gain per whole second between two fixes before isUsefulLatLng treats
     * the fix as a jump.
     */
    private float speedSpace = 3.3f;//和下个点的最大速度间的空间
    /**
     * Fixes reporting a speed above this are pulled back or rejected by isUsefulLatLng.
     */
    private float speedMax = 25;
    private float maxSpeedThisPatrol = 0;//记录巡检中最大点的速度
    private long speechTime = 0;
    private long speechTimeSpace = 20000;//超速播放语音间距 单位：毫秒
    private Context context;
    private final String speedExceedText = "当前时速每小时xx公里,已超过限定时速每小时25公里，请减速慢行";
    /**
     * Last saved point; set to null on start, stop and destroy so the next fix is accepted without
     * comparison.
     */
    private LatLng oldPoint; //记录上一次保存的点
    /**
     * Last saved fix, used as the base for time, speed, bearing and distance checks; a rejected
     * fix overwrites only its time and speed.
     */
    private AMapLocation oldLocationInfo;//记录上次高德定位返回的位置信息
    /**
     * Counts consecutive pulled-back fixes; reset when a fix passes normally or when the limit in
     * isUsefulLatLng is reached.
     */
    private int pullBackNumber = 0;//拉回的数量，连续拉回3次以后无条件接收
    /**
     * Speed baseline for the acceleration check; 0 turns that check off.
     */
    private float oldSpeed;
    private String linesName = "";//任务的名称
    /**
     * Static, so every instance sees the same running state; saveData persists track points only
     * while it is true.
     */
    public static boolean patrolStart = false;
    private TextToSpeechUtils textToSpeechUtils;

    /**
     * The context is kept for text-to-speech setup and for starting the patrol voice.
     */
    public PatrolNoTrackService(Context context) {
        this.context = context;
    }

    public void onCreate() {
        // The guard prevents a second registration when onCreate runs again after a restart.
        if (!RxBus.get().hasRegistered(this)) RxBus.get().register(this);

    }

    public void onStartCommand() {

        //获取上次复制的总时长
        if (null != PatrolNoTrackDateUtil.get().getPatrolLineMapData()) {
            sumDuration = PatrolNoTrackDateUtil.get().getPatrolLineMapData().getAllDuration();
            sumDistance = PatrolNoTrackDateUtil.get().getPatrolLineMapData().getAllDistance();
        }
        // A persisted running or stopped status means an earlier patrol was not ended, so it is
        // resumed here.
        if (PatrolSPHelper.getInstance().isNoTrackRun() || PatrolSPHelper.getInstance().isNoTrackStop()) {
            //正在巡检，断电的未完成的的巡检，继续
            patrolStart = true;
            startPatrol();
            LogUtil.patrolLog("service --- onStartCommand  ----正在巡检");
        } else {
            LogUtil.patrolLog("没有未完成的巡检");
        }
        // The last fix is cleared so the first new fix is not compared with one from before the
        // restart.
        oldPoint = null;
        oldLocationInfo = null;

    }

    /**
     * Runs the filtering off the caller through TransformUtils.io_main(); the emitted value is
     * discarded and errors are only printed.
     */
    public void onLocationChange(AMapLocation aMapLocation) {
        Observable.just(aMapLocation).map(new Func1<AMapLocation, AMapLocation>() {
            @Override
            public AMapLocation call(AMapLocation aMapLocation) {
                locationChange(aMapLocation);
                return aMapLocation;
            }
        }).compose(TransformUtils.io_main()).subscribe(new Action1<AMapLocation>() {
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
     * Synchronized so that fixes arriving close together go through the checks one at a time
     * against the same oldLocationInfo.
     */
    public synchronized void locationChange(AMapLocation aMapLocation) {
        LogUtil.patrolLog(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude() + "; " + aMapLocation.getBearing() + "; speed = " + aMapLocation.getSpeed() + "; time = " + aMapLocation.getTime() + (oldLocationInfo == null ? "" : ("; oldtime = " + oldLocationInfo.getTime() + "; oldSpeed = " + oldLocationInfo.getSpeed())));
        RxBus.get().post("getGpsAccuracyStatus", aMapLocation.getGpsAccuracyStatus() + "");
        // If a patrol is running but its timer was unsubscribed, the timer is restarted here on
        // the next fix.
        if (patrolStart && scTime.isUnsubscribed()){
            //如果开始巡检的时候，计数器没有起来的话，那么重新开始计数
            startTiming();
        }
        if (aMapLocation != null) {

            // The error code is posted for every fix, but only code 0 is processed further.
            RxBus.get().post("getError", aMapLocation.getErrorCode() + "");
            if (aMapLocation.getErrorCode() == 0) {
                // The city is kept for the weather request that the timer sends each minute.
                city = aMapLocation.getCity();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                LogUtil.patrolLog("坐标 = " + aMapLocation.getLatitude() + ","
                        + aMapLocation.getLongitude() + "; 角度 = " + aMapLocation.getBearing() + "; speed = " + aMapLocation.getSpeed() + "; time = " + aMapLocation.getTime() + (oldLocationInfo == null ? "" : ("; oldtime = " + oldLocationInfo.getTime() + "; oldSpeed = " + oldLocationInfo.getSpeed())) + "; 可信度 = " + aMapLocation.getTrustedLevel() + "; GPS = " + aMapLocation.getGpsAccuracyStatus() + "; 精度 = " + aMapLocation.getAccuracy());

                //保存原始数据
                try {
                    // The raw fix is stored before any filtering, so rejected fixes still appear
                    // in the default location list; a failure is logged and processing goes on.
                    PatrolNoTrackDateUtil.get().getPatrolLineMapData().addDefaultLocationList(aMapLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.patrolLog("保存高德定位点失败，" + e.getMessage());
                }

                if (aMapLocation.getLongitude() == 0 || aMapLocation.getLatitude() == 0) {
                    return;//如果高德定位返回全为0的时候就丢弃了
                }
                //判断该点是否合格
                if (!isUseFulPoint(aMapLocation, latLng)) {
                    Log.d("aMapLocation", "isUseFulPoint = false");
                    //如果间距太小不发咋坐标
                    return;
                }
                //判断是否发送以及是否速度合理才显示坐标点
                if (!isUsefulLatLng(aMapLocation, latLng)) {
                    Log.d("aMapLocation", "isUsefulLatLng = false");
                    // At this point oldLocationInfo is non-null, because isUsefulLatLng returns
                    // false only when history exists. The rejected fix's time and speed replace
                    // the stored ones while the stored position stays, so the next fix's interval
                    // and acceleration are measured from this fix.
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
     * 数据补充：和上一个点相差350米以上的时候在两点之间均匀补点
     */
    private void supplementData(AMapLocation aMapLocation) {

        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        if (oldLocationInfo != null) {
            //当相关点都不为空的时候可以做处理 需要在此校验
            LatLng oldLatLng = new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude());
            float dis = MapUtils.calculateLineDistance(latLng, oldLatLng);


            if (dis >= 350) {//两点相差350米以上的时候补点


                int number = (int) (dis / 350.0);


                if (number == 1) {
                    number = 2;
                }

                double singleLongitude = (aMapLocation.getLongitude() - oldLocationInfo.getLongitude()) / Double.valueOf(number);
                double singleLatitude = (aMapLocation.getLatitude() - oldLocationInfo.getLatitude()) / Double.valueOf(number);
                // The elapsed time is split into equal steps and truncated to whole milliseconds.
                long singleTime = (long) ((aMapLocation.getTime() - oldLocationInfo.getTime()) / Double.valueOf(number));
                LogUtil.patrolLog("前点和上一个点相差超过400m的时候每200M一个点补上 ,dis = " + dis + ";singleLongitude = " + singleLongitude + ";singleLatitude = " + singleLatitude + ";singleTime = " + singleTime);

                // Positions come from the captured oldLatLng. Each inserted point's time is built
                // from oldLocationInfo, which saveData replaces with the previous inserted point,
                // so times step forward by singleTime.
                for (int i = 1; i < number; i++) {

                    try {
                        AMapLocation temp = MapUtils.newLocationToOldLocation(oldLatLng.longitude + i * singleLongitude, oldLatLng.latitude + i * singleLatitude, oldLocationInfo.getTime() + singleTime, oldLocationInfo);
                        LogUtil.patrolLog("补上的点= " + temp.getLongitude() + "," + temp.getLatitude());
                        saveData(temp);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil.patrolLog("补上的点出错 error =  " + e.toString());
                    }
                }
            }
        }
        //无论如何都要保存此条数据
        saveData(aMapLocation);
    }

    private synchronized void saveData(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Track points are stored as "longitude,latitude;" strings, appended to the total map
        // axis.
        String latlngStr = latLng.longitude + "," + latLng.latitude;
        // The maximum also counts interpolated points, which carry speed from the fix they were
        // built from.
        if (aMapLocation.getSpeed() > maxSpeedThisPatrol) {
            maxSpeedThisPatrol = aMapLocation.getSpeed();
        }
        if (patrolStart) {
            //如果在路上巡检的话就保存轨迹
            PatrolNoTrackDateUtil.get().setLineMapAxis(latlngStr + ";", aMapLocation);
            // The whole stored track is parsed back; the second-to-last entry is the point before
            // the one just appended, and distance is added only once two points exist.
            List<LatLng> latLngs = MapStringUtil.getLatLngsToString(PatrolNoTrackDateUtil.get().getPatrolLineMapData().getTotalMapAxis());
            if (latLngs.size() > 1) {
                sumDistance += MapUtils.latlngSpace(latLngs.get(latLngs.size() - 2), latLng);
                PatrolNoTrackDateUtil.get().getPatrolLineMapData().setDistance(sumDistance);
            }

            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setLatLngHitTotalDistance(sumDistance);
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setLatLngHitTotalTimeS(sumDuration);
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setLatLngHitTime(DateTimeUtil.currentDateParserLong());
            // The data is persisted after every saved point, in addition to the timer's 12-second
            // save.
            PatrolNoTrackDateUtil.get().savePatrolData();
        }

        // The saved point becomes the baseline even when no patrol is running, and "noTrack" is
        // posted in both cases.
        oldPoint = latLng;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();
        //新的，获取了一个点
        RxBus.get().post("noTrack", aMapLocation);
    }

    /**
     * With no baseline the fix is accepted. Otherwise, with space 3, a fix 2.5 m from oldPoint is
     * rejected.
     */
    private synchronized boolean isUseFulPoint(AMapLocation aMapLocation, LatLng latLng) {
        if (oldPoint != null) {
            if (MapUtils.calculateLineDistance(oldPoint, latLng) < space) {
                LogUtil.patrolLog("距离小于" + space + "米不发送坐标");
                //如果间距太小不发咋坐标
                return false;
            }

            //本次点和上次点坐标重复的时候扔掉
            if (latLng.toString().equals(oldPoint.toString())) {
                LogUtil.patrolLog("前后两次定位点一致，当作无效坐标");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in this order: the one-shot bypass, then no history, then same timestamp, then
     * non-positive speed, then the pull-back limit, then drift, then acceleration, then overspeed.
     * A fix with no history, or one that passes every check, resets pullBackNumber.
     */
    private boolean isUsefulLatLng(AMapLocation aMapLocation, LatLng latLng) {
        if (isSendLocate) {
            //如果拉取完以后第一次定位封存下来
            isSendLocate = false;
            return true;
        }

        if (oldLocationInfo != null) {
            //有历史数据的时候进行校验
            float speed = aMapLocation.getSpeed();
            LogUtil.patrolLog("speed = " + speed);

            if (oldLocationInfo.getTime() == aMapLocation.getTime()) {
                LogUtil.patrolLog("这次定位时间和上次定位时间相同的时候不算");
                return false;
            }
            // Fixes with zero speed are dropped, so a standing device adds no points.
            if (speed <= 0) {
                LogUtil.patrolLog("speed < 0");
                return false;
            }


            int pullBackNumberMax = 3;//拉回的次数
            float rangeValue = 200;
            //这里使用精度值去加
            float accuracy = aMapLocation.getAccuracy();
            // The drift allowance grows with half the reported accuracy; accuracy 30 gives 215 m.
            rangeValue = rangeValue + (accuracy / 2);


            // If either fix has GPS accuracy status -1, the allowance shrinks to 20 m regardless
            // of accuracy.
            if (aMapLocation.getGpsAccuracyStatus() == -1 || oldLocationInfo.getGpsAccuracyStatus() == -1) {//任一点的GPS精度状态为-1时，允许范围为20米

                rangeValue = 20;
            }
            //当拉回坐标超过3次的时候就无条件给予接收
            if (pullBackNumber >= pullBackNumberMax) {
                pullBackNumber = 0;
                return true;
            }
            LatLng oldLatlng = new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude());
            LatLng newLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            float dis = MapUtils.calculateLineDistance(oldLatlng, newLatlng);   //距离
            // Allowed distance is speed times whole elapsed seconds plus the allowance, and
            // integer division truncates 2500 ms to 2 s. With speed 5, 10 s and an allowance of
            // 215, the limit is 265, so a 300 m jump counts as drift.
            if (dis > aMapLocation.getSpeed() * ((Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000)) + rangeValue) {
                LogUtil.patrolLog("两点间的距离超出秒速和时间相乘的距离时，算飘 " + "两点间距离=" + dis + "米；时间*速度 = " + aMapLocation.getSpeed() * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000f + aMapLocation.getAccuracy() / 2 + "20");
                // A drifting fix within 15 s of the baseline is projected using its own reported
                // speed; an older gap is rejected.
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {
                    //当相差时间在十五秒内的时候拉回坐标

                    return calculateCoordinatePoint(aMapLocation, aMapLocation.getSpeed());
                } else {
                    return false;
                }
            }
            //速度变化过快的时候
            if (oldSpeed != 0 && (speed - oldSpeed) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) > speedSpace) {
                LogUtil.patrolLog(" 速度跳跃太快的，speed = " + speed + ";" + "oldSpeed" + oldSpeed + ";aMapLocation.getTime() = " + aMapLocation.getTime() + ";oldLocationInfo.getTime()=" + oldLocationInfo.getTime()
                        + "---" + ((speed - oldSpeed) * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000f));
                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {

                    // The acceleration and overspeed cases project with the previous speed rather
                    // than the jumped one.
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                } else {
                    return false;
                }
            } else if (speed > speedMax) {
                //速度超过上限的时候不算
                LogUtil.patrolLog(" 速度跳跃太快的，速度 = " + speed);

                if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15000) {
                    //当相差时间在十五秒内的时候拉回坐标
                    return calculateCoordinatePoint(aMapLocation, oldSpeed);
                } else {
                    return false;
                }
            }
        }
        pullBackNumber = 0;
        return true;
    }

    /**
     * 按上一个点的方向和给定速度推算该点应处的位置，满足条件时拉回坐标
     *
     * @param speed
     */
    private boolean calculateCoordinatePoint(AMapLocation aMapLocation, float speed) {
        try {
            String[] latLng = MapUtils.calLocationByDistanceAndLocationAndDirection(oldLocationInfo.getBearing(), oldLocationInfo.getLongitude(), oldLocationInfo.getLatitude(), (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed);
            LatLng projectedLatLng = new LatLng(Double.valueOf(latLng[1]), Double.valueOf(latLng[0]));
            LogUtil.patrolLog("时间相差秒内的时候，拉回:" + latLng[0] + "," + latLng[1]);
            // The projection is rejected if it lands more than the travel distance plus 200 m from
            // the last fix.
            if (MapUtils.calculateLineDistance(projectedLatLng, new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude())) > ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed + 200)) {
                LogUtil.patrolLog("拉回的店不满足条件" + latLng[0] + "," + latLng[1]);
                return false;
            } else {
                aMapLocation.setLongitude(Double.valueOf(latLng[0]));
                aMapLocation.setLatitude(Double.valueOf(latLng[1]));
                oldSpeed = aMapLocation.getSpeed();
                pullBackNumber++;
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.patrolLog("拉回失败;" + e.getMessage());
            return false;
        }
    }

    /**
     * 定位服务暂停
     */
    @Subscribe(
            tags = {
                    @Tag("pause")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void pauseLocation(String type) {
        LogUtil.patrolLog("service -- pause");
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(2);
        //取消语音播放
        if (null != textToSpeechUtils) {
            textToSpeechUtils.stop();
        }

        PatrolNoTrackDateUtil.get().cleanRoadLineList();
        scTimeDestory();
    }

    @Subscribe(
            tags = {
                    @Tag("play")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void playLocation(String type) {
        LogUtil.patrolLog("service -- play");
        patrolStart = true;
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(1);
        startTiming();
        PatrolNoTrackDateUtil.get().startSaveRoadData();
        PatrolNoTrackDateUtil.get().startSaveRoadData();


    }

    @Subscribe(
            tags = {
                    @Tag("stop")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void stopLocation(String type) {
        stopPatrol();
    }

    /**
     * The baseline is always cleared. Voice and route cleanup run only if a patrol was running,
     * and they store the same status value as pause. Unregistering means no bus event reaches this
     * instance until onCreate registers it again.
     */
    public void stopPatrol() {
        LogUtil.patrolLog("service -- 暂停");
        oldPoint = null;
        oldLocationInfo = null;

        if (patrolStart) {
            //未暂停时才关闭音乐服务，保存数据
            patrolStart = false;
            PatrolSPHelper.getInstance().setPatrolNoTrackStatus(2);


            //取消语音播放
            if (null != textToSpeechUtils) {
                textToSpeechUtils.destory();
            }
            PatrolNoTrackDateUtil.get().cleanRoadLineList();
            LogUtil.patrolLog("暂停，保存路段未完成的信息:");
        }
        unRegusterRxBus();
        scTimeDestory();
    }

    /**
     * 关闭计时
     */
    private void scTimeDestory() {
        if (null != scTime && !scTime.isUnsubscribed()) {
            LogUtil.patrolLog("取消sctime 计时");
            scTime.unsubscribe();
            scTime = null;
        }
    }


    /**
     * 标记下一次定位点直接接收
     */
    @Subscribe(
            tags = {
                    @Tag("sendNeedLocate")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void sendNeedLocate(String isSendLocate) {

        this.isSendLocate = true;

    }


    @Subscribe(
            tags = {
                    @Tag("activityDestory")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void activityDestory(String text) {
        // A running patrol keeps going when the screen that started it is destroyed.
        if (!patrolStart) {
            //当巡检操作销毁当没有运行中的巡检时把service也销毁
            onDestroy();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("start")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void startLocation(String type) {
        startPatrol();
    }


    /**
     * Order matters: the running flag and status come first, then voice, the timer, route data and
     * a cleared baseline. The start time is recorded last, after route data saving has been
     * started.
     */
    private void startPatrol() {
        patrolStart = true;
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(1);


        initTextToSpeech();
        //开始计时
        startTiming();

        PatrolPlayVoiceUtil.startVoice(context);
        PatrolNoTrackDateUtil.get().startSaveRoadData();
        //重新开始巡检点位数据重置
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
        // A start time already stored, from a resumed patrol, is kept; only 0 is replaced.
        if (0 == (PatrolNoTrackDateUtil.get().getPatrolLineMapData().getStartTime())) {
            PatrolNoTrackDateUtil.get().getPatrolLineMapData().setStartTime(nowTime);
        }
    }


    /**
     * Non-null from startTiming until scTimeDestory unsubscribes it.
     */
    private Subscriber scTime;

    /**
     * The interval emits immediately and then every second, so the first tick runs at once. Checks
     * use sumDuration before it is incremented: on the first tick of a fresh patrol, 0 triggers
     * the screen wake, upload and weather steps but skips KeepManager. At 60
     * KeepManager.startPatrolNoTrack runs. The 12-second save uses the incremented value.
     */
    private void startTiming() {
        LogUtil.patrolLog("startTiming");
        // Any running timer is ended first so two intervals never both increment sumDuration.
        if (null != scTime && !scTime.isUnsubscribed()) {
            //如果该计时还没被销毁的话就销毁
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
                    //每4秒唤醒一次屏幕
                    PowerManagerUtil.getInstance().wakeUpScreen(DemoCache.getContext());
                }

                if (sumDuration % 60 == 0 || isFirstLocate) {
                    //每分钟上传一次坐标点(重置)
                    requestTime = 0;
                    if (oldPoint != null) {
                        isFirstLocate = false;
                        sendLocate();//上传坐标点
                    }
                    if (sumDuration % 60 == 0 && sumDuration != 0) {
                        KeepManager.startPatrolNoTrack();
                    }

                    //每分钟请求天气
                    getWeather(city);
                }
                sumDuration++;

                // Listeners receive "duration,distance" as a single comma-joined string on every
                // tick.
                RxBus.get().post("getDurationTime", sumDuration + "," + sumDistance);
                requestTime++;

                PatrolNoTrackDateUtil.get().getPatrolLineMapData().setDuration(sumDuration);
                if (sumDuration % 12 == 0) {
                    Log.d("patrol", "12秒保存一次数据；" + PatrolNoTrackDateUtil.get().getPatrolLineMapData() + "\n ====");
                    //每12秒保存一次数据
                    PatrolNoTrackDateUtil.get().savePatrolData();
                }

            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(TransformUtils.<Long>io_main()).subscribe(scTime);

    }

    /**
     * The road line names are joined with commas only while linesName is empty, so they are built
     * once and then kept.
     */
    private void sendLocate() {
        if (null == linesName || linesName.isEmpty()) {
            for (PatrolRoadLine patrolRoadLine : PatrolNoTrackDateUtil.get().getRoadLineList()) {
                linesName = linesName + (linesName.isEmpty() ? "" : ",") + patrolRoadLine.getName();
            }

        }
        // Uploads the last saved point only while a patrol runs; success is ignored and failure is
        // only logged.
        if (patrolStart && oldPoint != null)
            PatrolServiceManage.uploadAxis(this.getClass().getSimpleName(), oldPoint, "", PatrolNoTrackDateUtil.get().getPatrolLineMapData().getInspectMode(), new HttpResultSubscriber<UploadHttpResult>() {
                @Override
                public void onSucceed(UploadHttpResult uploadHttpResult) {
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable ex) {
                    super.error(ex);
                    LogUtil.patrolLog("两分钟坐标点提交失败");
                }
            });
    }

    /**
     * 销毁定位服务
     */
    @Subscribe(
            tags = {
                    @Tag("destroy")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void destroyLocation(String type) {
        LogUtil.patrolLog("service -- 结束巡检");

        //取消语音播放
        if (null != textToSpeechUtils) {
            textToSpeechUtils.destory();
        }
        PatrolNoTrackDateUtil.get().endPatrolCleanDate();
        PatrolNoTrackDateUtil.get().clean();
        oldPoint = null;
        oldLocationInfo = null;
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(0);
        scTimeDestory();
        unRegusterRxBus();
        KeepManager.stopPatrolNoTrack();
        LogUtil.patrolLog(CommonUtils.getResString(R.string.road_patrol_end));
    }

    /**
     * 应用关闭的时候
     */
    public void onDestroy() {
        LogUtil.patrolLog("service -- onDestroy");
        patrolStart = false;
        PatrolSPHelper.getInstance().setPatrolNoTrackStatus(0);

        //取消语音播放
        if (null != textToSpeechUtils) {
            textToSpeechUtils.destory();
        }
        unRegusterRxBus();
        PatrolNoTrackDateUtil.get().clean();
    }

    private void getWeather(String city) {
        // Weather is requested only for a known city and when WeatherSPUtil allows another
        // request; the request itself is a "weather" bus post.
        if (null == city || city.isEmpty() || !WeatherSPUtil.isAgainRequestWeather())
            return;
        RxBus.get().post("weather", city);
    }

    private void unRegusterRxBus() {
        // The guard lets stopPatrol, destroyLocation and onDestroy each call this without
        // unregistering twice.
        if (RxBus.get().hasRegistered(this)) {
            LogUtil.patrolLog("service -- 取消rxbus");
            RxBus.get().unregister(this);
        }
    }
}
