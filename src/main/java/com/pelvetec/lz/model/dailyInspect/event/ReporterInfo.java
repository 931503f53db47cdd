/*
 * Represents a selectable reporter with a nullable id, a display name, job text and a selection
 * flag, and parcels all four. Instances come from the no-argument constructor with setters, from
 * the id-and-name constructor, or from a Parcel.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上报人员实体类
 */

public class ReporterInfo implements Parcelable {
    private Integer id;

    private String displayName;

    private String job;

    /**
     * Sets only the id and display name; job stays null, which getJob returns as "", and check
     * starts false.
     */
    public ReporterInfo(Integer id, String name) {
        this.id = id;
        displayName = name;
    }

    private boolean check; //选择标志位

    public String getJob() {
        return job == null ? "" : job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ReporterInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is boxed, so writeValue keeps a null id. check is written as one byte, so the
        // selection state also survives the round trip, and any non-zero byte reads back as true.
        dest.writeValue(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.job);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read id, displayName, job, then check, in the order writeToParcel wrote them.
     */
    protected ReporterInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayName = in.readString();
        this.job = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Creator<ReporterInfo> CREATOR = new Creator<ReporterInfo>() {
        @Override
        public ReporterInfo createFromParcel(Parcel source) {
            return new ReporterInfo(source);
        }

        @Override
        public ReporterInfo[] newArray(int size) {
            return new ReporterInfo[size];
        }
    };
}
