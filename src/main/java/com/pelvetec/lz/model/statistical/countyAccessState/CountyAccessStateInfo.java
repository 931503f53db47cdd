/*
 * Holds one row of county access data: area and city identifiers, two names, a creation time, join
 * and user counts, and a level. Each setter returns the same instance so values can be chained,
 * and the String getters turn null into "". As a Parcelable, the object writes its ten fields in
 * one fixed order that the Parcel constructor reads back.
 */
package com.pelvetec.lz.model.statistical.countyAccessState;

import android.os.Parcel;
import android.os.Parcelable;

public class CountyAccessStateInfo implements Parcelable {
    /**
     * All four int identifiers default to 0 when not set, so a 0 here cannot be told apart from a
     * missing value.
     */
    private int id, areaid, cityid, rAreaid;
    private String areaName, thirdPartyName;
    /**
     * The time is kept as a long and written with writeLong; this class does not fix its unit.
     */
    private long createTime;
    private int joinCount, userCount;

    /**
     * Like the other ints, level is 0 until set and is written last to the Parcel.
     */
    private int level;

    public int getId() {
        return id;
    }

    public CountyAccessStateInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public CountyAccessStateInfo setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public int getCityid() {
        return cityid;
    }

    public CountyAccessStateInfo setCityid(int cityid) {
        this.cityid = cityid;
        return this;
    }

    public int getrAreaid() {
        return rAreaid;
    }

    public CountyAccessStateInfo setrAreaid(int rAreaid) {
        this.rAreaid = rAreaid;
        return this;
    }

    /**
     * The null-to-empty mapping covers both fields that were never set and strings that came back
     * null from the Parcel.
     */
    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public CountyAccessStateInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getThirdPartyName() {
        return thirdPartyName == null ? "" : thirdPartyName;
    }

    public CountyAccessStateInfo setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CountyAccessStateInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public CountyAccessStateInfo setJoinCount(int joinCount) {
        this.joinCount = joinCount;
        return this;
    }

    public int getUserCount() {
        return userCount;
    }

    public CountyAccessStateInfo setUserCount(int userCount) {
        this.userCount = userCount;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public CountyAccessStateInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.cityid);
        dest.writeInt(this.rAreaid);
        dest.writeString(this.areaName);
        dest.writeString(this.thirdPartyName);
        dest.writeLong(this.createTime);
        dest.writeInt(this.joinCount);
        dest.writeInt(this.userCount);
        dest.writeInt(this.level);
    }

    public CountyAccessStateInfo() {
    }

    protected CountyAccessStateInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.cityid = in.readInt();
        this.rAreaid = in.readInt();
        this.areaName = in.readString();
        this.thirdPartyName = in.readString();
        this.createTime = in.readLong();
        this.joinCount = in.readInt();
        this.userCount = in.readInt();
        this.level = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances and arrays through the protected constructor.
     */
    public static final Creator<CountyAccessStateInfo> CREATOR = new Creator<CountyAccessStateInfo>() {
        @Override
        public CountyAccessStateInfo createFromParcel(Parcel source) {
            return new CountyAccessStateInfo(source);
        }

        @Override
        public CountyAccessStateInfo[] newArray(int size) {
            return new CountyAccessStateInfo[size];
        }
    };
}
