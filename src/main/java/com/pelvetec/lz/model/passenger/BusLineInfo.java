/*
 * Describes a bus line by name, with two ordered lists of stop names, one for each direction, and
 * a boolean that picks which list and which direction label are current. After swidthDir flips
 * that boolean, getDirStr and getDirPoints both answer for the other direction. The class is
 * Parcelable so it can be passed between Android components.
 */
package com.pelvetec.lz.model.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BusLineInfo implements Parcelable {

    /**
     * 线路方向 true向下走 false向上走
     */
    private boolean dir;
    private String name;
    private List<String> pointUps;
    private List<String> pointDowns;

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public List<String> getPointDowns() {
        // A null list yields a fresh empty ArrayList that is not stored, so adding to the returned
        // list changes nothing here until setPointDowns is called.
        return pointDowns == null ? new ArrayList<String>() : pointDowns;
    }

    public void setPointDowns(List<String> pointDowns) {
        this.pointDowns = pointDowns;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPointUps() {
        return pointUps == null ? new ArrayList<String>() : pointUps;
    }

    public void setPointUps(List<String> pointUps) {
        this.pointUps = pointUps;
    }

    public BusLineInfo() {
    }

    /**
     * Toggles dir in place, so calling it twice restores the original direction.
     */
    public void swidthDir() {
        dir = !dir;
    }

    public String getDirStr() {
        if (dir) {
            return CommonUtils.getResString(R.string.down_walk);
        }
        return CommonUtils.getResString(R.string.up_walk);
    }

    /**
     * Returns the down list when dir is true and the up list otherwise, both through the null-safe
     * getters.
     */
    public List<String> getDirPoints() {
        if (dir) {
            return getPointDowns();
        }
        return getPointUps();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.dir ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeStringList(this.pointUps);
        dest.writeStringList(this.pointDowns);
    }

    protected BusLineInfo(Parcel in) {
        this.dir = in.readByte() != 0;
        this.name = in.readString();
        this.pointUps = in.createStringArrayList();
        this.pointDowns = in.createStringArrayList();

    }

    public static final Parcelable.Creator<BusLineInfo> CREATOR = new Parcelable.Creator<BusLineInfo>() {
        @Override
        public BusLineInfo createFromParcel(Parcel source) {
            return new BusLineInfo(source);
        }

        @Override
        public BusLineInfo[] newArray(int size) {
            return new BusLineInfo[size];
        }
    };
}
