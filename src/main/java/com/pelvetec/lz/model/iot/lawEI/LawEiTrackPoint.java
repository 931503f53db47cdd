/*
 * Holds one sampled position of a device track, with its time, heading, coordinates and speed, and
 * moves through a Parcel as an element of a LawEiTrackSection point list.
 */
package com.pelvetec.lz.model.iot.lawEI;

import android.os.Parcel;
import android.os.Parcelable;

public class LawEiTrackPoint implements Parcelable {
    private String dt;//点时间
    private String cdir;//点方向文字
    /**
     * Primitive doubles default to 0.0, so a point whose coordinates were never set reads as
     * latitude 0 and longitude 0, which the getters cannot tell apart from a real point there.
     */
    private double lng;//点经度
    private int index;//点序号
    private double dir;//点方向
    private String deviceid;//设备id
    private double lat;//点纬度
    /**
     * For display in km/h multiply by 3.6, for example 10 m/s is 36 km/h.
     */
    private double speed;//点速度 单位：m/s

    public String getDt() {
        return dt == null ? "" : dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getCdir() {
        return cdir == null ? "" : cdir;
    }

    public void setCdir(String cdir) {
        this.cdir = cdir;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getDir() {
        return dir;
    }

    public void setDir(double dir) {
        this.dir = dir;
    }

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dt);
        dest.writeString(this.cdir);
        dest.writeDouble(this.lng);
        dest.writeInt(this.index);
        dest.writeDouble(this.dir);
        dest.writeString(this.deviceid);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.speed);
    }

    public LawEiTrackPoint() {
    }

    protected LawEiTrackPoint(Parcel in) {
        this.dt = in.readString();
        this.cdir = in.readString();
        this.lng = in.readDouble();
        this.index = in.readInt();
        this.dir = in.readDouble();
        this.deviceid = in.readString();
        this.lat = in.readDouble();
        this.speed = in.readDouble();
    }

    public static final Creator<LawEiTrackPoint> CREATOR = new Creator<LawEiTrackPoint>() {
        @Override
        public LawEiTrackPoint createFromParcel(Parcel source) {
            return new LawEiTrackPoint(source);
        }

        @Override
        public LawEiTrackPoint[] newArray(int size) {
            return new LawEiTrackPoint[size];
        }
    };
}
