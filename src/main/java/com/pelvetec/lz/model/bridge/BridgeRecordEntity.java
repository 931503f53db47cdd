/*
 * Holds one bridge inspection record and passes it between Android components as a Parcelable.
 * String getters turn a null field into an empty string, while the int ids and the nullable
 * recordPersonId come back as stored. writeToParcel and the Parcel constructor move the thirteen
 * fields in one fixed order. CREATOR builds instances through that constructor, so the writer and
 * the reader must always change together.
 */
package com.pelvetec.lz.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功    能: //桥梁记录 的实体
 * 文件名：BridgeRecordEntity
 */
public class BridgeRecordEntity implements Parcelable {
    private int id;
    private int examineId;
    private String location;
    private String address;
    private String manageUnit;
    private String dutyPerson;
    private String recordPerson;
    /**
     * Boxed so that an absent person id can stay null; getRecordPersonId returns that null
     * directly, unlike the string getters, so callers must check before unboxing.
     */
    private Integer recordPersonId;
    private String picturePath;
    private String audioPath;
    private String videoPath;
    private  String examineTime;            //检查时间
    private String createTime;              //创建时间

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public String getExamineTime() {
        // The null-to-empty mapping applies only when reading; the field itself keeps null, and so
        // does the parcel written from it.
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public Integer getRecordPersonId() {
        return recordPersonId;
    }

    public void setRecordPersonId(Integer recordPersonId) {
        this.recordPersonId = recordPersonId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation() {
        return location==null?"":location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getManageUnit() {
        return manageUnit==null?"":manageUnit;
    }

    public void setManageUnit(String manageUnit) {
        this.manageUnit = manageUnit;
    }

    public String getDutyPerson() {
        return dutyPerson==null?"":dutyPerson;
    }

    public void setDutyPerson(String dutyPerson) {
        this.dutyPerson = dutyPerson;
    }

    public String getRecordPerson() {
        return recordPerson==null?"":recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getPicturePath() {
        return picturePath==null?"":picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getAudioPath() {
        return audioPath==null?"":audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getVideoPath() {
        return videoPath==null?"":videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BridgeRecordEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads in exactly this
        // sequence, so inserting or reordering a field on one side only shifts every later value
        // into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.examineId);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.manageUnit);
        dest.writeString(this.dutyPerson);
        dest.writeString(this.recordPerson);
        // Uses writeValue rather than writeInt so that a null id is written with a type tag and
        // comes back as null, instead of failing on unboxing.
        dest.writeValue(this.recordPersonId);
        dest.writeString(this.picturePath);
        dest.writeString(this.audioPath);
        dest.writeString(this.videoPath);
        dest.writeString(this.examineTime);
        dest.writeString(this.createTime);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A Parcel stores no field names,
     * so that order is the only link between the two methods.
     */
    protected BridgeRecordEntity(Parcel in) {
        this.id = in.readInt();
        this.examineId = in.readInt();
        this.location = in.readString();
        this.address = in.readString();
        this.manageUnit = in.readString();
        this.dutyPerson = in.readString();
        this.recordPerson = in.readString();
        // The Integer class loader is enough here, because readValue only has to rebuild a boxed
        // Integer or null.
        this.recordPersonId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.picturePath = in.readString();
        this.audioPath = in.readString();
        this.videoPath = in.readString();
        this.examineTime = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Android looks up this static factory by name to rebuild single instances and arrays from a
     * Parcel; without it the type cannot be unparcelled.
     */
    public static final Parcelable.Creator<BridgeRecordEntity> CREATOR = new Parcelable.Creator<BridgeRecordEntity>() {
        @Override
        public BridgeRecordEntity createFromParcel(Parcel source) {
            return new BridgeRecordEntity(source);
        }

        @Override
        public BridgeRecordEntity[] newArray(int size) {
            return new BridgeRecordEntity[size];
        }
    };
}
