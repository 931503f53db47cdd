/*
 * Carries one culvert inspection record: the people responsible, inspecting and recording, the
 * inspection time, the counts inspected and advised for maintenance, and paths to attached
 * picture, audio and video. It is a plain Parcelable bean, filled through setters after the
 * no-argument constructor and rebuilt from a Parcel by CREATOR through the protected constructor.
 * String getters return an empty string for null fields, but the raw fields are what get parceled,
 * so nulls survive transport. The recorder id is the only boxed field, and its getter can return
 * null.
 */
package com.pelvetec.lz.model.culvert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涵洞记录
 */

public class CulvertRecordBean implements Parcelable {
    /**
     * classMaster : 镇级负责人
     * examinePerson : 检查人
     * recordPerson : 记录人
     * recordPersonId : 记录人id
     * examineTime : 检查时间
     * adviceMaintainNumber : 缺失数量
     * maintainUnit : 所属养护单位
     */

    private int id;
    private int areaid;
    private String townName;
    private String classMaster;
    private String examinePerson;
    private String recordPerson;
    /**
     * Being an Integer, it can hold null to mean no id, which an int could not. Unlike the String
     * fields, its getter passes that null through unchanged.
     */
    private Integer recordPersonId;
    private String examineTime;
    private String rdPathName;
    private String maintainUnit;
    private String examineNumber;
    private String adviceMaintainNumber;
    /**
     * Attachment paths; each of the three getters gives an empty string when no path has been set.
     */
    private String picturePath;
    private String audioPath;
    private String videoPath;


    /**
     * Returns the field as it is, possibly null; assigning the result to an int without a null
     * check throws NullPointerException.
     */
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

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * Null-to-empty conversion applies to every String getter here, so an empty result does not
     * show whether the field was unset or set to an empty string.
     */
    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getClassMaster() {
        return classMaster == null ? "" : classMaster;
    }

    public void setClassMaster(String classMaster) {
        this.classMaster = classMaster;
    }

    public String getExaminePerson() {
        return examinePerson == null ? "" : examinePerson;
    }

    public void setExaminePerson(String examinePerson) {
        this.examinePerson = examinePerson;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getExamineNumber() {
        return examineNumber == null ? "" : examineNumber;
    }

    public void setExamineNumber(String examineNumber) {
        this.examineNumber = examineNumber;
    }

    public String getAdviceMaintainNumber() {
        return adviceMaintainNumber == null ? "" : adviceMaintainNumber;
    }

    public void setAdviceMaintainNumber(String adviceMaintainNumber) {
        this.adviceMaintainNumber = adviceMaintainNumber;
    }

    public String getPicturePath() {
        return picturePath == null ? "" : picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getAudioPath() {
        return audioPath == null ? "" : audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public CulvertRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format: two ints, four strings, the recorder id, then eight strings.
     * The recorder id goes through writeValue, which records a type tag so a null can be written,
     * whereas writeInt could not take a null Integer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.classMaster);
        dest.writeString(this.examinePerson);
        dest.writeString(this.recordPerson);
        dest.writeValue(this.recordPersonId);
        dest.writeString(this.examineTime);
        dest.writeString(this.rdPathName);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.examineNumber);
        dest.writeString(this.adviceMaintainNumber);
        dest.writeString(this.picturePath);
        dest.writeString(this.audioPath);
        dest.writeString(this.videoPath);
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them; a mismatch misaligns every
     * later field rather than failing at the faulty one.
     */
    protected CulvertRecordBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.classMaster = in.readString();
        this.examinePerson = in.readString();
        this.recordPerson = in.readString();
        // readValue reads the type tag left by writeValue and returns either null or an Integer.
        // The cast matches what writeToParcel stored at this position.
        this.recordPersonId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineTime = in.readString();
        this.rdPathName = in.readString();
        this.maintainUnit = in.readString();
        this.examineNumber = in.readString();
        this.adviceMaintainNumber = in.readString();
        this.picturePath = in.readString();
        this.audioPath = in.readString();
        this.videoPath = in.readString();
    }

    /**
     * Used by Android to rebuild single records and record arrays from a Parcel.
     */
    public static final Parcelable.Creator<CulvertRecordBean> CREATOR = new Parcelable.Creator<CulvertRecordBean>() {
        @Override
        public CulvertRecordBean createFromParcel(Parcel source) {
            return new CulvertRecordBean(source);
        }

        @Override
        public CulvertRecordBean[] newArray(int size) {
            return new CulvertRecordBean[size];
        }
    };
}
