/*
 * Turns the marker given to setCurrentMarker to follow the device's heading from the orientation
 * sensor. registerSensorListener and unRegisterSensorListener start and stop delivery, and both do
 * nothing on a device without that sensor. onSensorChanged drops events that come too soon or
 * change the angle too little, then rotates the marker and records the time.
 */
package com.pelvetec.lz.amap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/**
 * 方向传感器监听：按手机朝向旋转当前定位Marker
 */
public class SensorEventHelper implements SensorEventListener {
    //两次旋转的最短间隔(毫秒)
    private static final int TIME_SENSOR = 100;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * The time of the last rotation applied. Events within TIME_SENSOR of it are dropped, and
     * dropped events do not move it.
     */
    private long lastTime = 0;
    /**
     * The last heading applied, in degrees, compared against each new reading to suppress small
     * changes.
     */
    private float mAngle;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        // values[0] of the orientation sensor is the azimuth; % 360 keeps it below 360.
        float x = event.values[0] % 360.0f;
        // 角度变化小于3度不旋转，避免抖动
        if (Math.abs(mAngle - x) < 3.0f) {
            return;
        }
        mAngle = Float.isNaN(x) ? 0 : x;
        if (mMarker != null) {
            // Marker的旋转角度是逆时针的
            mMarker.setRotateAngle(360 - mAngle);
        }
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
