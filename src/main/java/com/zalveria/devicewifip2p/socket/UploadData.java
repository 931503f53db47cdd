/*
 * Holds one record of device status readings: location text and creation time, accuracy, speed and
 * location type, data usage, free and total storage, satellite counts, frame rate, run time,
 * images waiting for upload, SOC temperature and an NPU flag. Each field is public and also has a
 * getter and setter, and both reach the same value. No checks or conversions are made. The setters
 * store values as given, so callers decide units and ranges.
 */
package com.zalveria.devicewifip2p.socket;

public class UploadData {
    /**
     * Stored as whatever string is passed in; the class imposes no format, and it stays null until
     * set.
     */
    public String location;
    /**
     * A boxed Long, unlike the other numeric fields, so it starts as null rather than zero.
     */
    public Long createTime;
    //精度
    public float accuracy;
    //速度
    public float speed;
    //定位类型
    public int locationType;
    //总流量
    public float totalFlow;
    //手机的流量
    public float onesFlow;
    //手机剩余存储空间
    public float storageFree;
    //手机总存储空间
    public float storageTotal;
    //卫星数（总数）
    public int gpsTotal;
    //其中可用于导航的
    public int gpsUse;
    //帧率
    public float fps;
    //运行时间
    public long runTime;
    //图片缓存区的数量
    public int imageWaitUpload;
    //SOC温度
    public float socThermal = 0f;
    //是否在NPU上运行
    public int runOnNPU = 1;

    /**
     * Returns null when no location has been set.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns null until a time is set, so unboxing the result straight into a long would throw a
     * NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public float getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(float totalFlow) {
        this.totalFlow = totalFlow;
    }

    public float getOnesFlow() {
        return onesFlow;
    }

    public void setOnesFlow(float onesFlow) {
        this.onesFlow = onesFlow;
    }

    public float getStorageFree() {
        return storageFree;
    }

    public void setStorageFree(float storageFree) {
        this.storageFree = storageFree;
    }

    public float getStorageTotal() {
        return storageTotal;
    }

    public void setStorageTotal(float storageTotal) {
        this.storageTotal = storageTotal;
    }

    /**
     * The total satellite count; gpsUse holds the part of it usable for navigation, though nothing
     * here keeps gpsUse at or below this value.
     */
    public int getGpsTotal() {
        return gpsTotal;
    }

    public void setGpsTotal(int gpsTotal) {
        this.gpsTotal = gpsTotal;
    }

    public int getGpsUse() {
        return gpsUse;
    }

    public void setGpsUse(int gpsUse) {
        this.gpsUse = gpsUse;
    }

    public float getFps() {
        return fps;
    }

    public void setFps(float fps) {
        this.fps = fps;
    }

    public long getRunTime() {
        return runTime;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }

    public int getImageWaitUpload() {
        return imageWaitUpload;
    }

    public void setImageWaitUpload(int imageWaitUpload) {
        this.imageWaitUpload = imageWaitUpload;
    }

    /**
     * Returns 0f until set, because the field is initialised to zero.
     */
    public float getSocThermal() {
        return socThermal;
    }

    public void setSocThermal(float socThermal) {
        this.socThermal = socThermal;
    }

    /**
     * Returns 1 until changed, because the field is initialised to 1 rather than the usual default
     * of 0.
     */
    public int getRunOnNPU() {
        return runOnNPU;
    }

    public void setRunOnNPU(int runOnNPU) {
        this.runOnNPU = runOnNPU;
    }
}
