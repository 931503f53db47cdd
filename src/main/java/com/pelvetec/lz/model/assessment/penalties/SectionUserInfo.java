/*
 * Links a section id to an organization user and records that user's auth type, permission name,
 * display name and creation time, as a Parcelable with chainable setters. userAuthType and
 * userTypeName read back as "" when null, but displayName does not. Fields are written and read in
 * declaration order, and both sides must stay aligned.
 */
package com.pelvetec.lz.model.assessment.penalties;

import android.os.Parcel;
import android.os.Parcelable;

public class SectionUserInfo implements Parcelable {

    private int sectionId;
    /**
     * 机构id
     */
    private int userId;
    /**
     * Kept as a String here, whereas EvaDeductObjectVOList holds userAuthType as an int, so values
     * moved between the two need converting.
     */
    private String userAuthType;

    /**
     * 用户权限名称
     */
    private String userTypeName;
    /**
     * 机构名称
     */
    private String displayName;
    private long createTime;

    public int getSectionId() {
        return sectionId;
    }

    public SectionUserInfo setSectionId(int sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public SectionUserInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getUserTypeName() {
        return userTypeName == null ? "" : userTypeName;
    }

    public SectionUserInfo setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
        return this;
    }

    public String getUserAuthType() {
        return userAuthType == null ? "" : userAuthType;
    }

    public SectionUserInfo setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
        return this;
    }

    /**
     * Returns the raw value, so a null name stays null.
     */
    public String getDisplayName() {
        return displayName;
    }

    public SectionUserInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public SectionUserInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public SectionUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is sectionId, userId, userAuthType, userTypeName, displayName, createTime;
        // the constructor below reads the same sequence.
        dest.writeInt(this.sectionId);
        dest.writeInt(this.userId);
        dest.writeString(this.userAuthType);
        dest.writeString(this.userTypeName);
        dest.writeString(this.displayName);
        dest.writeLong(this.createTime);
    }

    /**
     * A field added to writeToParcel must be read here at the same position, or all later values
     * shift.
     */
    protected SectionUserInfo(Parcel in) {
        this.sectionId = in.readInt();
        this.userId = in.readInt();
        this.userAuthType = in.readString();
        this.userTypeName = in.readString();
        this.displayName = in.readString();
        this.createTime = in.readLong();
    }

    public static final Creator<SectionUserInfo> CREATOR = new Creator<SectionUserInfo>() {
        @Override
        public SectionUserInfo createFromParcel(Parcel source) {
            return new SectionUserInfo(source);
        }

        @Override
        public SectionUserInfo[] newArray(int size) {
            return new SectionUserInfo[size];
        }
    };
}
