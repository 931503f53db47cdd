/*
 * Carries a notice form record (projectName, builder, startPile and endPile, rdPathName and
 * rdPathCode, work and result details, sender, receiver and timestamps) as an Android Parcelable.
 * Strings come back from their getters as empty text when null, while boxed Integer and Long
 * fields return null as is. isEditOrDelete derives a yes/no flag from isHandle, and writeToParcel
 * and the Parcel constructor move all twenty-three fields in one shared order, with CREATOR
 * linking that constructor to the framework.
 */
package com.pelvetec.lz.model.noticeForm;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeFormInfo implements Parcelable {

    private Integer id;
    private Integer areaid;
    private String projectName;
    private String builder;
    private String startPile;
    private String endPile;
    private String rdPathName;
    private String rdPathCode;
    /**
     * Boxed Long, so an unset time stays null; this and the other Long times are parcelled with
     * writeValue to keep that null.
     */
    private Long finishTime;
    private String workDetails;
    private String workPicture;
    private String workRemark;
    /**
     * Primitive int, so it is 0 until set and can never be null; it travels with writeInt and
     * readInt.
     */
    private int state;
    private String resultDetail;
    private String resultPicture;
    private String sendName;
    private Integer sendId;
    private Long sentTime;
    private String receiveName;
    private Integer receiveId;
    private Long receiveTime;
    private Long createTime;

    /**
     * True only when isHandle is exactly 1; 0, 2 or any other value gives false. The result is not
     * stored and is never written to the parcel on its own; only isHandle is.
     */
    public boolean isEditOrDelete() {

        return isHandle == 1;
    }

    /**
     * Declared below the method that reads it; as a primitive it starts at 0, so a newly built
     * form reports isEditOrDelete false until setIsHandle(1) is called.
     */
    private int isHandle;

    public int getIsHandle() {
        return isHandle;
    }

    public void setIsHandle(int isHandle) {
        this.isHandle = isHandle;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuilder() {
        return builder == null ? "" : builder;
    }

    public void setBuilder(String builder) {
        this.builder = builder;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    /**
     * Returns null when unset, as do the other Long and Integer getters; unboxing into long or int
     * without a check throws NullPointerException.
     */
    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public String getWorkDetails() {
        return workDetails == null ? "" : workDetails;
    }

    public void setWorkDetails(String workDetails) {
        this.workDetails = workDetails;
    }

    public String getWorkPicture() {
        return workPicture == null ? "" : workPicture;
    }

    public void setWorkPicture(String workPicture) {
        this.workPicture = workPicture;
    }

    public String getWorkRemark() {
        return workRemark == null ? "" : workRemark;
    }

    public void setWorkRemark(String workRemark) {
        this.workRemark = workRemark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getResultDetail() {
        return resultDetail == null ? "" : resultDetail;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public String getResultPicture() {
        return resultPicture == null ? "" : resultPicture;
    }

    public void setResultPicture(String resultPicture) {
        this.resultPicture = resultPicture;
    }

    public String getSendName() {
        return sendName == null ? "" : sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public Integer getSendId() {
        return sendId;
    }

    public void setSendId(Integer sendId) {
        this.sendId = sendId;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public String getReceiveName() {
        return receiveName == null ? "" : receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public Integer getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(Integer receiveId) {
        this.receiveId = receiveId;
    }

    public Long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves state and isHandle at 0 and every other field null.
     */
    public NoticeFormInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer and Long values go through writeValue, which tags each with its type so
        // null survives; each step's position must match the reads in the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeString(this.projectName);
        dest.writeString(this.builder);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.finishTime);
        dest.writeString(this.workDetails);
        dest.writeString(this.workPicture);
        dest.writeString(this.workRemark);
        // state is written as a raw int, so the constructor must use readInt at this same
        // position; reading it with readValue would misread the stream.
        dest.writeInt(this.state);
        dest.writeString(this.resultDetail);
        dest.writeString(this.resultPicture);
        dest.writeString(this.sendName);
        dest.writeValue(this.sendId);
        dest.writeValue(this.sentTime);
        dest.writeString(this.receiveName);
        dest.writeValue(this.receiveId);
        dest.writeValue(this.receiveTime);
        dest.writeValue(this.createTime);
        // isHandle is written last and read last; a new field must be added at the same spot on
        // both sides.
        dest.writeInt(this.isHandle);
    }

    /**
     * Mirrors writeToParcel step for step; a mismatch shifts later values into the wrong fields or
     * makes a cast fail.
     */
    protected NoticeFormInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectName = in.readString();
        this.builder = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        // readValue returns the stored Long or null, and the cast keeps null intact for finishTime
        // and the other time fields.
        this.finishTime = (Long) in.readValue(Long.class.getClassLoader());
        this.workDetails = in.readString();
        this.workPicture = in.readString();
        this.workRemark = in.readString();
        this.state = in.readInt();
        this.resultDetail = in.readString();
        this.resultPicture = in.readString();
        this.sendName = in.readString();
        this.sendId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sentTime = (Long) in.readValue(Long.class.getClassLoader());
        this.receiveName = in.readString();
        this.receiveId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveTime = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isHandle = in.readInt();
    }

    /**
     * Android locates this static CREATOR to rebuild a NoticeFormInfo; createFromParcel calls the
     * protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<NoticeFormInfo> CREATOR = new Creator<NoticeFormInfo>() {
        @Override
        public NoticeFormInfo createFromParcel(Parcel source) {
            return new NoticeFormInfo(source);
        }

        @Override
        public NoticeFormInfo[] newArray(int size) {
            return new NoticeFormInfo[size];
        }
    };
}
