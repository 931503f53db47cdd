/*
 * Shows the device's position on an AMap map view and keeps it updated from the AMap location
 * client. The owner calls showLocation to set up and start updates, hideLocation or onStop to
 * pause them, onRestart to resume them and onDestroy to release the client. Each successful fix
 * that reaches onLocationChanged places or moves a marker and an accuracy circle. The orientation
 * sensor rotates that marker, and a broadcast receiver rebuilds the client options when a location
 * provider is switched on or off. Every non-null fix, good or failed, is passed to the
 * ILocationChangeListener together with the current marker.
 */
package com.pelvetec.lz.main.activity.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelvetec.lz.R;

import es.dmoral.toasty.Toasty;

public class MyMapLocation implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private TextureMapView textureMapView;
    private Context context;

    private AMapLocationClientOption mLocationOption;
    private ILocationChangeListener iLocationChangeListener;

    private LocationManager locationManager;
    private GpsStatusReceiver gpsStatusReceiver;

    private MarkerOptions markerOptions;
    private CircleOptions circleOptions;
    private CircleOptions animatorCircleOptions;

    /**
     * Map overlays created on the first successful fix; marker is null until then and after
     * clearLocationMarker, which is how onLocationChanged tells a first fix from a later one.
     */
    private Marker marker;
    private Circle circle;
    private Circle animatorCircle;

    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    private AMap aMap;

    /**
     * True until initLocation runs and set back to true by onDestroy; showLocation reads it to
     * decide whether the client must be created first, and onLocationChanged adds the second
     * circle only while it is false.
     */
    private boolean bDestroy = true;
    private int di;

    private boolean bLocation = false;
    private boolean bOpenGPS = false;
    /**
     * Set once the GPS receiver is registered, so hideLocation and onDestroy only unregister a
     * receiver that was registered.
     */
    private boolean bGpsSensorRegister = false;

    public MyMapLocation(Context context, TextureMapView textureMapView, ILocationChangeListener iLocationChangeListener) {
        this.context = context;
        this.textureMapView = textureMapView;
        this.aMap = textureMapView.getMap();
        this.iLocationChangeListener = iLocationChangeListener;
    }

    /**
     * 初始化定位
     *
     */
    public void initLocation() {
        bDestroy = false;

        try {
            // Privacy consent is reported to the SDK before the AMapLocationClient constructor
            // runs; the constructor's checked exception is rethrown unchecked.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            //初始化定位
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //获取当前系统定位管理者
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS是否开启
        try {
            // The GPS state read here chooses the location mode in initLocationOption, so it must
            // be read before that call.
            bOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
            bOpenGPS = false;
        }
        //初始化设置参数
        initLocationOption();
        // The client is configured but left stopped; showLocation or onRestart starts it.
        if (mLocationClient != null) {
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位
            mLocationClient.stopLocation();
        }
    }

    /**
     * 显示定位图标
     */
    public void showLocation() {
        bLocation = true;
        // While still in the destroyed state, as after construction or onDestroy, this call only
        // creates and configures the client; the receiver is not registered and location is not
        // started until showLocation is called again.
        if (bDestroy) {
            initLocation();
        } else {
            try {
                // A new receiver is created on each call; it restarts the client with fresh
                // options whenever a location provider is toggled.
                registerGPSReceiver(context);
                bGpsSensorRegister = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationClient.startLocation();
        }
    }

    /**
     * 隐藏定位图标
     */
    public void hideLocation() {
        bLocation = false;
        // Stops updates, the compass listener and the GPS receiver but leaves the marker and
        // circles on the map; clearLocationMarker removes those.
        mLocationClient.stopLocation();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        if (bGpsSensorRegister&&gpsStatusReceiver!=null){
            context.unregisterReceiver(gpsStatusReceiver);
            bGpsSensorRegister = false;
        }
    }

    /**
     * 清除定位图标
     */
    public void clearLocationMarker() {
        // Each overlay is removed from the map and its field nulled, so the next successful fix
        // builds new overlays and calls initCompass again.
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        if (animatorCircle != null) {
            animatorCircle.remove();
            animatorCircle = null;
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocationOption() {
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // The mode follows whether the GPS provider was enabled when these options were built.
        if (bOpenGPS) {//高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        } else {//节电模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否获取最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setLocationCacheEnable(false); //设置是否使用缓存定位
    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; any other value takes the failure branch.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (marker == null) {
                    markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.curdirectionloca));
                    // The anchor centres the icon horizontally and places the point 60% down its
                    // height on the location.
                    markerOptions.anchor(0.5f, 0.6f);
                    markerOptions.zIndex(3);
                    circleOptions = new CircleOptions();
                    circleOptions.center(latLng);
                    // The radius is the reported accuracy, so a fix with accuracy 30 draws a
                    // circle 30 m across in radius.
                    circleOptions.radius(aMapLocation.getAccuracy());
                    circleOptions.fillColor(Color.argb(50, 41, 69, 225));
                    circleOptions.strokeColor(Color.argb(200, 58, 95, 204));
                    circleOptions.strokeWidth(1f);
                    circleOptions.zIndex(2);
                    marker = aMap.addMarker(markerOptions);
                    marker.setClickable(false);
                    circle = aMap.addCircle(circleOptions);
                    // While the object is live, the accuracy circle is hidden and the circle from
                    // animatorLocation is shown in its place at z-index 3.
                    if (!bDestroy) {
                        circle.setVisible(false);
                        animatorLocation(aMapLocation);
                    }
                    // The compass starts only once a marker exists for it to rotate.
                    initCompass();
                } else {
                    circle.setRadius(aMapLocation.getAccuracy());
                    // The radius is updated on every fix, but the overlays move only when latitude
                    // or longitude differs from the marker's current position.
                    if (aMapLocation.getLatitude() != marker.getPosition().latitude || aMapLocation.getLongitude() != marker.getPosition().longitude) {
                        animatorLocationLatlng(aMapLocation);
                    }
                }
            } else {   //定位失败
                Log.d("wzt", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Only these two codes hide the location and warn the user; any other error code
                // goes straight to clearing the overlays without a message.
                switch (aMapLocation.getErrorCode()) {

                    case 12://定位权限被禁,请取消禁止获取位置信息
                        hideLocation();
                        bLocation = false;
                        Toasty.warning(context, "没有获得定位的权限", Toast.LENGTH_LONG, true).show();
                        break;
                    case 4://网络异常,请检查网络是否通畅
                        hideLocation();
                        bLocation = false;
                        Toasty.warning(context, "网络异常，无法定位", Toast.LENGTH_LONG, true).show();
                        break;
                }

                // A failed fix removes the overlays and stops the compass, so the listener below
                // receives a null marker.
                clearLocationMarker();
                if (mSensorManager != null) {
                    mSensorManager.unregisterListener(mSensorEventListener);
                }
            }
            // Called for both successful and failed fixes, but not when the location object is
            // null.
            iLocationChangeListener.onLocationChanged(aMapLocation, marker);
        }
    }

    /**
     * 定位动画效果
     */
    private void animatorLocation(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // A second circle with the same centre and radius as the accuracy circle, a lighter fill
        // and no stroke; afterwards only animatorLocationLatlng moves it.
        animatorCircleOptions = new CircleOptions();
        animatorCircleOptions.center(latLng);
        animatorCircleOptions.radius(aMapLocation.getAccuracy());
        animatorCircleOptions.fillColor(Color.argb(50, 63, 185, 255));
        animatorCircleOptions.strokeColor(Color.argb(200, 58, 95, 204));
        animatorCircleOptions.strokeWidth(0f);
        animatorCircleOptions.zIndex(3);
        animatorCircle = aMap.addCircle(animatorCircleOptions);
    }

    /**
     * 修改位置经纬度
     */
    private void animatorLocationLatlng(AMapLocation aMapLocation) {
        circle.setCenter(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // If the first fix arrived while bDestroy was true, animatorCircle is null, and only the
        // accuracy circle and the marker are moved.
        if (animatorCircle != null) {
            animatorCircle.setCenter(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            animatorCircle.setRadius(aMapLocation.getAccuracy());
        }
        marker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }

    /**
     * 监听系统GPS状态的广播类
     */
    private class GpsStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilding the options re-selects the mode from the new GPS state, and the stop and
            // start make the client use it.
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                bOpenGPS = getGPSState(context);
                Log.d("wzt", "bOpenGPS:" + bOpenGPS);
                //GPS 发生变化后重新设置
                initLocationOption();
                if (mLocationClient != null) {
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
            }
        }
    }

    /**
     * 注册GPS状态广播监听
     */
    private void registerGPSReceiver(Context context) throws Exception {
        // The filter matches only provider change broadcasts; registration errors are printed and
        // not rethrown.
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        gpsStatusReceiver = new GpsStatusReceiver();
        try {
            context.registerReceiver(gpsStatusReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取GPS状态
     */
    private boolean getGPSState(Context context) {
        final LocationManager mLocationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (mLocationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化指南针
     */
    private void initCompass() {
        // 获取传感器管理服务
        mSensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new SensorEventListener() {
            private float mAngle;

            @Override
            public void onSensorChanged(SensorEvent event) {
                // 方向传感器
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    // Sensor events that arrive after the marker was cleared are ignored.
                    if (marker == null) {
                        return;
                    }
                    float x = event.values[0];
                    // Folds the azimuth into -180..180: for example 270 becomes 270 - 360 = -90,
                    // while 90 stays 90.
                    x %= 360.0F;
                    if (x > 180.0F) {
                        x -= 360.0F;
                    } else if (x < -180.0F) {
                        x += 360;
                    }
                    // Changes under 3 degrees are skipped so jitter does not redraw the marker; a
                    // NaN reading fails this comparison, so it passes through and is stored as 0.
                    if (Math.abs(mAngle - x) < 3.0f) {
                        return;
                    }
                    mAngle = Float.isNaN(x) ? 0 : x;
                    // The marker is turned by 360 minus the heading, so a heading of -90 gives
                    // 450, the same direction as 90.
                    marker.setRotateAngle(360.0F - mAngle);
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // Each call to initCompass creates a new listener and stores it in mSensorEventListener,
        // which the pause and resume methods use.
        mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 获取屏幕旋转角度
     */
    private static int getScreenRotationOnPhone(Context context) {
        // Maps the display rotation constant to degrees, reporting ROTATION_270 as -90 and any
        // other value as 0.
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    /**
     * 定位回调接口
     */
    public interface ILocationChangeListener {
        /**
         * Receives every non-null location result plus the current marker, which is null after a
         * failed fix.
         */
        void onLocationChanged(AMapLocation aMapLocation, Marker marker);
    }

    /**
     * 界面可见时调用
     */
    public void onRestart(){
        // mSensorManager is only set in initCompass after a first successful fix, so the compass
        // is only registered again once one has happened.
        mLocationClient.startLocation();
        if (mSensorManager != null) {
            mSensorManager.registerListener(mSensorEventListener,
                    mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 界面不可见时调用
     */
    public void onStop(){
        // Pauses updates and the compass but keeps the GPS receiver and the overlays; onRestart
        // resumes both.
        mLocationClient.stopLocation();
        if (mSensorManager!=null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    /**
     * 界面结束时调用
     */
    public void onDestroy() {
        // 取消定位
        mLocationClient.onDestroy();
        // 关闭定位广播接收器
        if(bGpsSensorRegister&&gpsStatusReceiver!=null){
            context.unregisterReceiver(gpsStatusReceiver);
            bGpsSensorRegister = false;
        }
        // With bDestroy set, the next showLocation creates a new client instead of starting the
        // destroyed one.
        bDestroy = true;
    }
}
