/*
 * Records a track while a clock-in curing session runs: a singleton receives location fixes,
 * filters or corrects them, appends the accepted ones to a preference string and periodically
 * uploads one point. Fixes come either from the map SDK client built in startLocate or from the
 * replay in locateTest, and both reach locationChange, which runs isUseFulPoint, then
 * isUsefulLatLng, then saveData. The filters share oldPoint, oldLocationInfo, oldSpeed and
 * pullBackNumber. calculateCoordinatePoint may move an implausible fix onto a point projected from
 * the previous fix before it is saved. start begins locating only when the CLOCK_TRACK_START
 * preference is true, and end clears the per-track state and stops both sources.
 */
package com.pelvetec.lz.main.activity.clockInCuring;

import android.util.Log;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.clockIn.ClockInServiceManager;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.patrol.smooth.MyTraceLocation;
import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 一键打钉的轨迹点
 */

public class ClockTrackManager implements AMapLocationListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Subscription of the replay started in locateTest, kept so end() can cancel it;
     * onLocationChanged does not store its subscriptions here.
     */
    private Disposable disposable;

    //上一次成功定位点
    private LatLng oldPoint;
    //上一次保存的定位信息
    private com.amap.api.location.AMapLocation oldLocationInfo;

    //考虑位置正确的最小距离
    private float space = 3f;

    //考虑加速度返回的速度波动
    private float speedSpace = 4;

    //考虑最大的速度
    private float speedMax = 120f;

    //上一次定位点的速度
    private float oldSpeed = 0.0F;

    /**
     * Highest speed among saved fixes since the last end(), raised in saveData.
     */
    private float maxSpeedThisPatrol = 0.0F;

    //上一次上传数据的时间
    private long uploadTime = 0;

    /**
     * Counts successful pull-backs in calculateCoordinatePoint; once it reaches 3, isUsefulLatLng
     * accepts the next fix that gets that far and resets it to 0. Normally accepted points do not
     * reset it, so the count is not limited to consecutive pull-backs.
     */
    private int pullBackNumber = 0;

    /**
     * Wrapper around the SDK client, replaced on each startLocate and destroyed in end().
     */
    private AMapLocation aMapLocationClient;

    private volatile static ClockTrackManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads that both saw null from creating
     * two instances.
     */
    public static ClockTrackManager getInstance() {
        if (instance == null) {
            synchronized (ClockTrackManager.class) {
                if (instance == null) {
                    instance = new ClockTrackManager();
                }
            }
        }
        return instance;
    }


    /**
     * 开启任务
     */
    private void startLocate() {
        // The previous client is destroyed first, so repeated starts do not leave two clients
        // delivering fixes to this listener.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        // This object is passed as the listener, so fixes from the client arrive in
        // onLocationChanged.
        aMapLocationClient = AMapLocation.Builder().init(ApplicationManage.getApplicationContext(), this).setModeToNetwork().start(1, 20000).build();
    }

    public void start() {
        // Calling start when the CLOCK_TRACK_START flag is not set does nothing.
        if (SharedPreferencesHelper.getInstance().getBoolean("CLOCK_TRACK_START", false)) {
            startLocate();
        }
    }

    /**
     * Replays a JSON list of recorded fixes whose keys are single letters; the chained
     * replacements rename each quoted key to the MyTraceLocation field name before Gson parses the
     * list.
     */
    private void locateTest(String content) {
        String content1 = content.replace("\"a\"", "\"Latitude\"");
        String content2 = content1.replace("\"b\"", "\"Longitude\"");
        String content3 = content2.replace("\"c\"", "\"Speed\"");
        String content4 = content3.replace("\"d\"", "\"Bearing\"");
        String content5 = content4.replace("\"e\"", "\"Time\"");
        String content6 = content5.replace("\"f\"", "\"variance\"");
        String content7 = content6.replace("\"g\"", "\"accuracy\"");
        String content8 = content7.replace("\"h\"", "\"trustedLevel\"");
        String content9 = content8.replace("\"i\"", "\"gpsAccuracyStatus\"");
        final List<MyTraceLocation> traceLocationList = GsonUtil.jsonToList(content9, MyTraceLocation.class);
        Observable<MyTraceLocation> listObservable = Observable.fromIterable(traceLocationList);
        Observable<Long> timerObservable = Observable.interval(1000, TimeUnit.MILLISECONDS);
        // zip pairs each recorded fix with one tick of the one-second interval, so fixes are
        // emitted one per second and the stream completes when the list runs out.
        Observable.zip(listObservable, timerObservable, new BiFunction<MyTraceLocation, Long, com.amap.api.location.AMapLocation>() {
            @Override
            public com.amap.api.location.AMapLocation apply(MyTraceLocation myTraceLocation, Long aLong) throws Exception {
                // Builds a synthetic SDK fix with error code 0. It goes straight to
                // locationChange, so the null and error-code check in onLocationChanged does not
                // apply to replayed fixes.
                com.amap.api.location.AMapLocation aMapLocation = new com.amap.api.location.AMapLocation("");
                aMapLocation.setLatitude(myTraceLocation.getLatitude());
                aMapLocation.setLongitude(myTraceLocation.getLongitude());
                aMapLocation.setBearing(myTraceLocation.getBearing());
                aMapLocation.setTime(myTraceLocation.getTime());
                aMapLocation.setSpeed(myTraceLocation.getSpeed());
                aMapLocation.setTrustedLevel(myTraceLocation.getTrustedLevel());
                aMapLocation.setErrorCode(0);
                aMapLocation.setAccuracy(myTraceLocation.getAccuracy());
                aMapLocation.setGpsAccuracyStatus(myTraceLocation.getGpsAccuracyStatus());
                Log.d(TAG, "发送模拟数据");
                return aMapLocation;
            }
        }).compose(TransformUtils.<com.amap.api.location.AMapLocation>io_main2()).subscribe(new Observer<com.amap.api.location.AMapLocation>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(com.amap.api.location.AMapLocation aMapLocation) {
                locationChange(aMapLocation);
            }

            // Errors end the replay without being logged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Resets the filter state so the next track starts with no previous fix, then stops the SDK
     * client and any running replay. The stored CLOCK_TRACK string is not cleared here.
     */
    public void end() {
        oldLocationInfo = null;
        oldPoint = null;
        oldSpeed = 0.0F;
        maxSpeedThisPatrol = 0.0F;
        uploadTime = 0;
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
        // Fixes that are null or carry a nonzero error code are dropped before any filtering.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The Observable's emitted value is ignored. Because the error consumer is empty, an
            // exception thrown by locationChange is swallowed instead of propagating.
            Observable.just(aMapLocation).map(new Function<com.amap.api.location.AMapLocation, Object>() {
                @Override
                public Object apply(com.amap.api.location.AMapLocation aMapLocation) throws Exception {
                    locationChange(aMapLocation);
                    return aMapLocation;
                }
            }).compose(TransformUtils.<Object>io_main2()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                }
            });
        }
    }


    /**
     * Runs the checks in order. The first that fails drops the fix, and a fix that passes all of
     * them is saved, possibly with pulled-back coordinates.
     */
    private void locationChange(com.amap.api.location.AMapLocation aMapLocation) {
        final LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // A zero latitude or longitude is treated as no fix and is dropped before it can become
        // oldPoint.
        if (aMapLocation.getLongitude() == 0 || aMapLocation.getLatitude() == 0) {
            return;
        }
        //这里判断点是否有效，并且做出一定的纠正
        if (!isUseFulPoint(aMapLocation, latLng)) {
            Log.d(TAG, "isUseFulPoint = false");
            return;
        }
        if (!isUsefulLatLng(aMapLocation, latLng)) {
            Log.d(TAG, "isUsefulLatLng = false");
            // oldLocationInfo cannot be null here, because isUsefulLatLng returns true when it is
            // null. Copying the rejected fix's time and speed keeps the last saved position but
            // measures the next time gap and speed change from this fix.
            oldLocationInfo.setTime(aMapLocation.getTime());
            oldLocationInfo.setSpeed(aMapLocation.getSpeed());
            oldSpeed = aMapLocation.getSpeed();
            return;
        }
        // saveData stores whatever coordinates the fix now holds, including ones moved by
        // calculateCoordinatePoint.
        saveData(aMapLocation);
    }

    /**
     * 存数据
     */
    private void saveData(com.amap.api.location.AMapLocation aMapLocation) {
        // The LatLng is rebuilt from the fix, so a pulled-back position becomes oldPoint and is
        // the point stored.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        oldPoint = latLng;
        oldLocationInfo = aMapLocation;
        oldSpeed = aMapLocation.getSpeed();
        if (aMapLocation.getSpeed() > maxSpeedThisPatrol) {
            maxSpeedThisPatrol = aMapLocation.getSpeed();
        }
        StringBuilder stringBuilder = new StringBuilder(SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK", ""));
        // 保存坐标点
        //保存数据到本地
        String latLngStr = MapStringUtil.getStringToLatLng(latLng);
        // The track is one string of points joined by semicolons, and the separator is added only
        // when a point is already present: empty plus A gives A, then adding B gives A;B.
        if (stringBuilder.toString().isEmpty()) {
            stringBuilder.append(latLngStr);
        } else {
            stringBuilder.append(";" + latLngStr);
        }
        SharedPreferencesHelper.getInstance().saveData("CLOCK_TRACK", stringBuilder.toString());
        Log.d(TAG, "saveData --- " + latLngStr);
        //上传数据到服务器
        uploadLatlng(latLngStr);

    }

    /**
     * 上传定位数据到服务器，五分钟上传一次
     *
     * @param latLngStr
     */
    private void uploadLatlng(String latLngStr) {
        // Only the current point is sent, at most once per 300000 ms; the points in between are
        // kept only locally. uploadTime is set before the request, so a failed upload is not
        // retried until the next window.
        if (uploadTime == 0 || DateTimeUtil.currentDateParserLong() - uploadTime > 5 * 60 * 1000) {
            uploadTime = DateTimeUtil.currentDateParserLong();
            Log.d(TAG, "一键养护上传轨迹点");
            // Sends the CLOCK_TRACK_CLOCK_UP_TIME preference with the point, or an empty string if
            // it is unset.
            ClockInServiceManager.uploadCoordinate("uploadLatlng", latLngStr, SharedPreferencesHelper.getInstance().getString("CLOCK_TRACK_CLOCK_UP_TIME", ""), new HttpResultSubscriber<UploadHttpResult>() {

                @Override
                public void onSucceed(UploadHttpResult loResponse) {
                    Log.d(TAG, "一键养护上传轨迹点成功");
                }

                @Override
                public void error(ExceptionHandle.ResponeThrowable e) {
                    super.error(e);
                    Log.e(TAG, "一键养护上传轨迹点失败" + e.message);
                }
            });
        }
    }


    /**
     * 判断是否是符合的点
     *
     * @param amapLocation
     * @param latLng
     */
    private synchronized boolean isUseFulPoint(com.amap.api.location.AMapLocation amapLocation, LatLng latLng) {
        //还未记录过上一个点，直接保存当前点
        if (oldPoint != null) {
            //在距离小于3米的情况下，不做精准匹配
            if (MapUtils.calculateLineDistance(oldPoint, latLng) < space) {
                // Fixes closer than space (3 m) to the last saved point are dropped, so a device
                // standing still adds no points.
                Log.d(TAG, "距离小于" + space + "米不发送坐标");
                return false;
            } else if (latLng.toString().equals(oldPoint.toString())) {
                // Points with identical string forms count as a repeat of the last one.
                Log.d(TAG, "前后两次定位点一致，当作无效坐标");
                return false;
            }
        }
        // With no previous point, every fix passes this check.
        return true;
    }

    /**
     * Compares the fix with the last saved one for time, speed and plausible distance. It returns
     * true to save the fix, possibly after pulling it back, and false to drop it.
     */
    private synchronized boolean isUsefulLatLng(com.amap.api.location.AMapLocation aMapLocation, LatLng latlng) {
        //还未记录过上一个点，直接保存当前点
        if (oldLocationInfo == null) {
            return true;
        }
        float speed = aMapLocation.getSpeed();
        Log.d(TAG, "speed = " + speed);
        // A repeated timestamp would also make the elapsed seconds below zero.
        if (oldLocationInfo.getTime() == aMapLocation.getTime()) {
            Log.d(TAG, "这次定位时间和上次定位时间相同的时候不算");
            return false;
        }
        // Negative speed is rejected; a zero speed, as network-mode fixes report, is kept.
        if (speed < 0) {
            Log.d(TAG, "speed < 0");
            return false;
        }

        //允许的误差：200米加上当前定位精度的一半
        float value = 200F + aMapLocation.getAccuracy() / 2;
        // The tolerance grows with the reported accuracy: accuracy 30 gives 200 + 15 = 215 m. If
        // either fix has GPS accuracy status -1, it becomes a fixed 20 m.
        if (aMapLocation.getGpsAccuracyStatus() == -1 || oldLocationInfo.getGpsAccuracyStatus() == -1) {
            //获取GPS不精确的位置的时候，设置误差只有 20 米
            value = 20F;
        }
        //拉回次数达到上限时直接使用当前点
        if (pullBackNumber >= 3) {
            //清0拉回去的次数，表示可以重新计算拉回去的次数了
            pullBackNumber = 0;
            // After three pull-backs the fix is accepted as it is, so the track can follow a real
            // jump instead of being pulled back again and again.
            return true;
        }
        //两点之间的距离，单位是米
        float disToOld = MapUtils.calculateLineDistance(new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        //距离超过速度乘以时间再加上误差时，算飘
        if (disToOld > (aMapLocation.getSpeed() * (Math.abs(aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) + value)) {
            // Reached when the distance exceeds speed times whole elapsed seconds plus the
            // tolerance. The gap is divided by 1000 as a long, so 9.8 s counts as 9. Example: 5
            // m/s for 10 s with accuracy 30 allows 50 + 215 = 265 m, so a 400 m jump lands here.
            Log.d(TAG, "两点间的距离超出秒速和时间相乘的距离时，算飘 " +
                    "两点间距离=" + disToOld + "米" + "；时间*速度 = " + aMapLocation.getSpeed() * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 + (aMapLocation.getAccuracy() / 2) + "20");

            //当间隔时间超过15秒时候，就不做处理
            if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                //把点拉到预计的速度范围内
                return calculateCoordinatePoint(aMapLocation, aMapLocation.getSpeed());
            } else {
                // Gaps over 15 s are dropped rather than pulled back.
                return false;
            }
        } else if ((oldSpeed != 0F) && ((speed - oldSpeed) / ((aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000) > speedSpace)) {
            // Reached when the previous speed was nonzero and the change per whole second exceeds
            // speedSpace (4). Example: oldSpeed 2 and speed 20 over 3 s gives 6, so the fix is
            // projected at the old speed.
            Log.d(TAG, " 速度跳跃太快的，speed = " + speed + ";oldSpeed" + oldSpeed + ";aMapLocation.getTime() = " + aMapLocation.getTime() + ";oldLocationInfo.getTime()=" + oldLocationInfo.getTime() + "---" + (speed - oldSpeed) * (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000);
            //时间相差大于15秒时，不做任何处理
            if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                //把点拉到预计的速度范围内
                return calculateCoordinatePoint(aMapLocation, oldSpeed);
            } else {
                return false;
            }
        } else if (speed > speedMax) {
            // Speeds above speedMax (120) are also projected at oldSpeed when the gap is at most
            // 15 s.
            Log.d(TAG, " 速度跳跃太快的，速度 = " + speed);
            //时间相差大于15秒时，不做任何处理
            if (aMapLocation.getTime() - oldLocationInfo.getTime() <= 15 * 1000) {
                //把点拉到预计的速度范围内
                return calculateCoordinatePoint(aMapLocation, oldSpeed);
            } else {
                return false;
            }
        }
        // Fixes that pass every check are saved unchanged.
        return true;
    }

    /**
     * 根据预计的位置，拉回去一下
     */
    private boolean calculateCoordinatePoint(com.amap.api.location.AMapLocation aMapLocation, float speed) {

        try {
            // Projects from the last saved fix along its bearing by whole elapsed seconds times
            // the given speed: 4 s at 5 m/s moves 20 m. The array holds longitude at index 0 and
            // latitude at index 1.
            String[] lanlat = MapUtils.calLocationByDistanceAndLocationAndDirection(oldLocationInfo.getBearing(), oldLocationInfo.getLongitude(), oldLocationInfo.getLatitude(), (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed);
            LatLng latlng = new LatLng(Double.valueOf(lanlat[1]), Double.valueOf(lanlat[0]));
            Log.d(TAG, "时间相差秒内的时候，拉回:" + lanlat[0] + "," + lanlat[1]);
            // The projection is rejected if it lands farther from the last fix than the intended
            // distance plus 200 m.
            if (MapUtils.calculateLineDistance(latlng, new LatLng(oldLocationInfo.getLatitude(), oldLocationInfo.getLongitude())) > (aMapLocation.getTime() - oldLocationInfo.getTime()) / 1000 * speed + 200) {
                Log.d(TAG, "拉回的店不满足条件" + lanlat[0] + "," + lanlat[1]);
                return false;
            }
            // Overwrites only the incoming fix's coordinates, so the saved point keeps this fix's
            // own time, speed and bearing.
            aMapLocation.setLongitude(Double.valueOf(lanlat[0]));
            aMapLocation.setLatitude(Double.valueOf(lanlat[1]));
            //记录这次遍历的速度
            oldSpeed = aMapLocation.getSpeed();
            // oldSpeed is set from the fix's reported speed, not the speed used for the
            // projection, and the pull-back counts toward the limit of three.
            pullBackNumber++;
            return true;
        } catch (Throwable e) {
            // Any exception during projection or number parsing drops the fix instead of saving
            // it.
            e.printStackTrace();
            Log.d(TAG, "拉回失败;" + e.getMessage());
            return false;
        }
    }
}
