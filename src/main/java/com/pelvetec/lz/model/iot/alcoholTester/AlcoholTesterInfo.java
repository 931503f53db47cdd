/*
 * Carries one alcohol test record between Android components by implementing Parcelable:
 * writeToParcel flattens the eleven fields, the protected Parcel constructor rebuilds them, and
 * CREATOR is the entry point the platform uses to reach that constructor. Both sides depend on the
 * same field order, so a field added, removed or moved has to change in both places together.
 * String getters return an empty string for null, while the numeric fields default to zero.
 */
package com.pelvetec.lz.model.iot.alcoholTester;

import android.os.Parcel;
import android.os.Parcelable;

public class AlcoholTesterInfo implements Parcelable{

    private String id;
    private String sn;
    private String userId;
    /**
     * Stored and parcelled as a raw long; no unit or conversion is applied in this class.
     */
    private long recogTime;
    private String photo;
    private float confidence;
    /**
     * Held as a string, not a number, so no parsing or rounding happens here; a null value reads
     * back as an empty string.
     */
    private String alcohol;
    private long createTime;
    private String areaName;
    private String adminUserName;
    private String job;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getRecogTime() {
        return recogTime;
    }

    public void setRecogTime(long recogTime) {
        this.recogTime = recogTime;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public String getAlcohol() {
        return alcohol == null ? "" : alcohol;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public String getJob() {
        return job == null ? "" : job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public AlcoholTesterInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special-object
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which preserves null, so a null field comes back as null
        // from readString and is only turned into an empty string by its getter.
        dest.writeString(this.id);
        dest.writeString(this.sn);
        dest.writeString(this.userId);
        dest.writeLong(this.recogTime);
        dest.writeString(this.photo);
        dest.writeFloat(this.confidence);
        dest.writeString(this.alcohol);
        dest.writeLong(this.createTime);
        dest.writeString(this.areaName);
        dest.writeString(this.adminUserName);
        dest.writeString(this.job);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping the two readLong calls, for
     * example, would silently put the recogTime value into createTime.
     */
    protected AlcoholTesterInfo(Parcel in) {
        this.id = in.readString();
        this.sn = in.readString();
        this.userId = in.readString();
        this.recogTime = in.readLong();
        this.photo = in.readString();
        this.confidence = in.readFloat();
        this.alcohol = in.readString();
        this.createTime = in.readLong();
        this.areaName = in.readString();
        this.adminUserName = in.readString();
        this.job = in.readString();
    }

    public static final Parcelable.Creator<AlcoholTesterInfo> CREATOR = new Parcelable.Creator<AlcoholTesterInfo>() {
        @Override
        public AlcoholTesterInfo createFromParcel(Parcel source) {
            return new AlcoholTesterInfo(source);
        }

        @Override
        public AlcoholTesterInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new AlcoholTesterInfo[size];
        }
    };
}
