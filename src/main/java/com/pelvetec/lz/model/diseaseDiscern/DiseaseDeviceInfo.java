/*
 * Describes one registered device with its area, plate, user, login position and enable state, and
 * moves it between Android components as a Parcelable. String getters turn null into an empty
 * string while numeric getters return raw values, so an unset record reads as zeros and empty
 * text. The writeToParcel method and the Parcel constructor must list fields in the same order and
 * with the same types, and that order differs from declaration order: createTime comes right after
 * plateNumber.
 */
package com.pelvetec.lz.model.diseaseDiscern;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseDeviceInfo implements Parcelable {
    private int id;
    private int areaid;
    private String areaName;
    private String deviceSn;
    private String plateNumber;
    private String userId;
    private String userName;
    private String loginGps;
    private int isEnable;//是否启用：0否，1是
    private long disableTime;//禁用时间
    private long createTime;//创建时间

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        // Null maps to an empty string, and every String getter in this class follows the same
        // rule, so callers can compare or display results without null checks.
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeviceSn() {
        return deviceSn == null ? "" : deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlateNumber() {
        return plateNumber== null ? "" : plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getUserId() {
        return userId==null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName==null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginGps() {
        return loginGps==null ? "" : loginGps;
    }

    public void setLoginGps(String loginGps) {
        this.loginGps = loginGps;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public long getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(long disableTime) {
        this.disableTime = disableTime;
    }

    public DiseaseDeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: each write has a matching read at the same position in
        // the Parcel constructor, and inserting or moving a field on one side alone shifts every
        // later field.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.deviceSn);
        dest.writeString(this.plateNumber);
        // createTime is written as a long between plateNumber and userId, not where it is
        // declared; the constructor reads it at the same spot.
        dest.writeLong(this.createTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.loginGps);
        dest.writeInt(this.isEnable);
        dest.writeLong(this.disableTime);
    }

    protected DiseaseDeviceInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.deviceSn = in.readString();
        this.plateNumber = in.readString();
        this.createTime = in.readLong();
        this.userId = in.readString();
        this.userName = in.readString();
        this.loginGps = in.readString();
        // isEnable travels as a plain int, so values other than 0 or 1 pass through unchanged.
        this.isEnable = in.readInt();
        this.disableTime = in.readLong();
    }

    public static final Creator<DiseaseDeviceInfo> CREATOR = new Creator<DiseaseDeviceInfo>() {
        @Override
        public DiseaseDeviceInfo createFromParcel(Parcel source) {
            return new DiseaseDeviceInfo(source);
        }

        @Override
        public DiseaseDeviceInfo[] newArray(int size) {
            return new DiseaseDeviceInfo[size];
        }
    };
}
