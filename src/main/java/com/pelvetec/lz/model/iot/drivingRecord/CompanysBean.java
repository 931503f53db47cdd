/*
 * Holds a company's pid and name as a Parcelable. pid is a plain int, and the name getter turns
 * null into an empty string. Parceling writes pid then nm, and the Parcel constructor reads them
 * back in that order.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆所属公司，pid 与车辆、设备的 pid 对应
 */
public class CompanysBean implements Parcelable {

    private int pid;
    private String nm;//名称

    public CompanysBean() {
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getNm() {
        // Only the getter substitutes an empty string; the field stays null and is parceled as
        // null.
        return nm == null ? "" : nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeString(this.nm);
    }

    protected CompanysBean(Parcel in) {
        this.pid = in.readInt();
        this.nm = in.readString();
    }

    public static final Parcelable.Creator<CompanysBean> CREATOR = new Parcelable.Creator<CompanysBean>() {
        @Override
        public CompanysBean createFromParcel(Parcel source) {
            return new CompanysBean(source);
        }

        @Override
        public CompanysBean[] newArray(int size) {
            return new CompanysBean[size];
        }
    };
}
