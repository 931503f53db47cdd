/*
 * A plain serializable holder for one recorded location fix, filled field by field through
 * setters. It has no constructor arguments and no checks, so every field stays zero until it is
 * set.
 */
package com.pelvetec.lz.utils.patrol.smooth;

import java.io.Serializable;

/**
 * 一个轨迹点：从定位结果中取出的坐标与精度信息，随巡检数据一起以 JSON 缓存
 */
public class MyTraceLocation implements Serializable {

    /**
     * Coordinates are stored as raw doubles with no range check; the setters keep any value they
     * receive.
     */
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    /**
     * Stored as given. Nothing here converts or compares times, so the ordering of points is left
     * to callers.
     */
    private long time;
    private float accuracy;
    /**
     * Both are kept as the ints they are given; this class neither reads nor interprets their
     * values.
     */
    private int trustedLevel;
    private int gpsAccuracyStatus;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }
}
