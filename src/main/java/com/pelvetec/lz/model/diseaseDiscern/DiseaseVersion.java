/*
 * Describes one device's installed app and engine builds, with file paths, version names, area,
 * plate, user and timestamps, and passes it between Android components as a Parcelable. Setters
 * return this so values can be chained, and String getters turn null into an empty string.
 * getUpdateOrCreateTime picks the timestamp to show by treating an update time of 0 as unset.
 * writeToParcel and the Parcel constructor handle the fields in declaration order and must be
 * changed together.
 */
package com.pelvetec.lz.model.diseaseDiscern;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseVersion implements Parcelable {
    private int id;
    private int areaid;
    private String areaName;
    private String deviceSn;
    private String plateNumber;
    private String apkFilePath;
    private String apkVersionName;
    private String engineFilePath;
    private String engineVersionName;
    private String userName;
    private long createTime;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns this, as every setter in this class does, so a version can be built in one chained
     * expression.
     */
    public DiseaseVersion setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUpdateOrCreateTime() {
        // Zero is the long default, so a record whose update time was never set falls back to its
        // creation time: updateTime 0 with createTime 1500 gives 1500, while updateTime 2000 gives
        // 2000 whatever createTime is.
        return getUpdateTime()==0 ? getCreateTime() : getUpdateTime();
    }

    public DiseaseVersion setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getUserName() {
        // Null becomes an empty string, the same rule every String getter here follows.
        return userName == null ? "" : userName;
    }

    public DiseaseVersion setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public int getId() {
        return id;
    }

    public DiseaseVersion setId(int id) {
        this.id = id;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public DiseaseVersion setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public DiseaseVersion setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public String getDeviceSn() {
        return deviceSn == null ? "" : deviceSn;
    }

    public DiseaseVersion setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
        return this;
    }

    public String getPlateNumber() {
        return plateNumber == null ? "" : plateNumber;
    }

    public DiseaseVersion setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
        return this;
    }

    public String getApkFilePath() {
        // An unset path reads as an empty string, so a caller checking for a file must test for
        // emptiness rather than null.
        return apkFilePath == null ? "" : apkFilePath;
    }

    public DiseaseVersion setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
        return this;
    }

    public String getApkVersionName() {
        return apkVersionName == null ? "" : apkVersionName;
    }

    public DiseaseVersion setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public String getEngineFilePath() {
        return engineFilePath == null ? "" : engineFilePath;
    }

    public DiseaseVersion setEngineFilePath(String engineFilePath) {
        this.engineFilePath = engineFilePath;
        return this;
    }

    public String getEngineVersionName() {
        return engineVersionName == null ? "" : engineVersionName;
    }

    public DiseaseVersion setEngineVersionName(String engineVersionName) {
        this.engineVersionName = engineVersionName;
        return this;
    }

    public DiseaseVersion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes follow declaration order; each has a read of the same type at the same position
        // in the Parcel constructor, and the two timestamps go last as longs.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.deviceSn);
        dest.writeString(this.plateNumber);
        dest.writeString(this.apkFilePath);
        dest.writeString(this.apkVersionName);
        dest.writeString(this.engineFilePath);
        dest.writeString(this.engineVersionName);
        dest.writeString(this.userName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
    }

    /**
     * Reads must mirror writeToParcel exactly; a mismatch shifts later values into the wrong
     * fields.
     */
    protected DiseaseVersion(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.deviceSn = in.readString();
        this.plateNumber = in.readString();
        this.apkFilePath = in.readString();
        this.apkVersionName = in.readString();
        this.engineFilePath = in.readString();
        this.engineVersionName = in.readString();
        this.userName = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
    }

    public static final Creator<DiseaseVersion> CREATOR = new Creator<DiseaseVersion>() {
        @Override
        public DiseaseVersion createFromParcel(Parcel source) {
            return new DiseaseVersion(source);
        }

        @Override
        public DiseaseVersion[] newArray(int size) {
            return new DiseaseVersion[size];
        }
    };
}
