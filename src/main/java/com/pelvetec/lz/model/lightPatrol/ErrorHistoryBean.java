/*
 * Carries one saved error report, with a user id, display name and creation time, and moves it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two must always be changed
 * together. CREATOR is the entry point Android uses to call that constructor. getTypeStr turns the
 * numeric error type into a display label.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorHistoryBean implements Parcelable{
    /**
     * Boxed Long written with writeValue, so a null id survives the parcel round trip; createTime
     * works the same way.
     */
    private Long id;
    private int areaid;
    private String areaName;//区号对应的区域名称
    private String mapAxis;//坐标
    private String position;
    private String rdPathCode;
    private String rdPathName;
    private int pile;//桩号

    private int correctType;//错误类型，见 getTypeStr()
    /**
     * Primitive long, unlike createTime, so an unset value is 0 rather than null, and it is
     * parcelled with writeLong/readLong.
     */
    private long correctTime;

    private int userId;
    private String displayName;
    private String remark;
    private Long createTime;
    /**
     * Maps codes 1 to 7 to fixed labels. Any other code, including the 0 of an unset field, gives
     * an empty string, so an unknown type and an unset one look alike. For example, correctType 4
     * returns the fourth label.
     */
    public String getTypeStr() {
        switch (getCorrectType()) {
            case 1:
                return "车道太窄";
            case 2:
                return "归属地有误";
            case 3:
                return "路线不存在";
            case 4:
                return "断头路";
            case 5:
                return "施工路段";
            case 6:
                return "路面类型匹配不上";
            case 7:
                return "其他";
            default:
                return "";
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public int getPile() {
        return pile;
    }

    public void setPile(int pile) {
        this.pile = pile;
    }

    public int getCorrectType() {
        return correctType;
    }

    public void setCorrectType(int correctType) {
        this.correctType = correctType;
    }

    public long getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(long correctTime) {
        this.correctTime = correctTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Starts with all strings and boxed values null and all ints and the long at 0, ready to be
     * filled by setters.
     */
    public ErrorHistoryBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: id, areaid, five strings, pile, correctType,
        // correctTime, userId, two strings, createTime. Adding or moving a write without the
        // matching read shifts every later field.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeInt(this.pile);
        dest.writeInt(this.correctType);
        dest.writeLong(this.correctTime);
        dest.writeInt(this.userId);
        dest.writeString(this.displayName);
        dest.writeString(this.remark);
        dest.writeValue(this.createTime);
    }

    protected ErrorHistoryBean(Parcel in) {
        // readValue returns the boxed Long or null exactly as written; the cast depends on
        // writeValue having stored a Long at this position.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.pile = in.readInt();
        this.correctType = in.readInt();
        this.correctTime = in.readLong();
        this.userId = in.readInt();
        this.displayName = in.readString();
        this.remark = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<ErrorHistoryBean> CREATOR = new Parcelable.Creator<ErrorHistoryBean>() {
        @Override
        public ErrorHistoryBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads from the parcel's current
            // position onward.
            return new ErrorHistoryBean(source);
        }

        @Override
        public ErrorHistoryBean[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new ErrorHistoryBean[size];
        }
    };
}
