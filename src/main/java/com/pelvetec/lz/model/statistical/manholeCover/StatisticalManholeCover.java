/*
 * Holds one area's manhole cover audit counts: area id, level, name, and the unreviewed, audited
 * and total point counts. The class implements Parcelable so it can be passed between Android
 * components. Setters return this so that calls can be chained. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.pelvetec.lz.model.statistical.manholeCover;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 井盖稽查统计 实体类
 */

public class StatisticalManholeCover implements Parcelable {

    private int areaid;
    private int level;
    private String areaName;
    private int unreviewedCount;
    private int auditedCount;
    private int pointWellLidCount;

    public int getAreaid() {
        return areaid;
    }

    public StatisticalManholeCover setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public StatisticalManholeCover setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getAreaName() {

        // A null name, including one restored from a parcel, reads as an empty string, so callers
        // can use the result without a null check.
        return areaName == null ? "" : areaName;
    }

    public StatisticalManholeCover setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public int getUnreviewedCount() {
        return unreviewedCount;
    }

    public StatisticalManholeCover setUnreviewedCount(int unreviewedCount) {
        this.unreviewedCount = unreviewedCount;
        return this;
    }

    public int getAuditedCount() {
        return auditedCount;
    }

    public StatisticalManholeCover setAuditedCount(int auditedCount) {
        this.auditedCount = auditedCount;
        return this;
    }

    public int getPointWellLidCount() {
        return pointWellLidCount;
    }

    public StatisticalManholeCover setPointWellLidCount(int pointWellLidCount) {
        this.pointWellLidCount = pointWellLidCount;
        return this;
    }

    public StatisticalManholeCover() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (areaid, level, areaName, then the three counts) must match the
        // read order in the Parcel constructor; a mismatch would put values into the wrong fields.
        dest.writeInt(this.areaid);
        dest.writeInt(this.level);
        // writeString accepts null, and the matching readString gives null back, which getAreaName
        // then turns into "".
        dest.writeString(this.areaName);
        dest.writeInt(this.unreviewedCount);
        dest.writeInt(this.auditedCount);
        dest.writeInt(this.pointWellLidCount);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected StatisticalManholeCover(Parcel in) {
        this.areaid = in.readInt();
        this.level = in.readInt();
        this.areaName = in.readString();
        this.unreviewedCount = in.readInt();
        this.auditedCount = in.readInt();
        this.pointWellLidCount = in.readInt();
    }

    /**
     * Android finds this through a public static final field named CREATOR; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<StatisticalManholeCover> CREATOR = new Creator<StatisticalManholeCover>() {
        @Override
        public StatisticalManholeCover createFromParcel(Parcel source) {
            return new StatisticalManholeCover(source);
        }

        @Override
        public StatisticalManholeCover[] newArray(int size) {
            return new StatisticalManholeCover[size];
        }
    };
}
