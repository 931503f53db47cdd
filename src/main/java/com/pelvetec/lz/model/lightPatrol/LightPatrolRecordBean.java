/*
 * Holds one patrol record as a flat set of fields plus a list of per-segment child records, and
 * carries it between Android components through Parcel. Setters store values as given; the String
 * getters and the list getter replace null with an empty value, while the boxed Long getters pass
 * null through. writeToParcel writes every field in one fixed order, and both the Parcel
 * constructor (reached through CREATOR) and readFromParcel read them back in that same order, so
 * the three must change together. Child records travel inside the same parcel through their own
 * CREATOR.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡逻记录
 */
public class LightPatrolRecordBean implements Parcelable {
    private long id;
    private int areaid;             //管养单位id
    private String areaName;
    private int userId;             // 所属用户
    private String displayName;     //所属用户
    private String detectionCode;    //检测单号
    private String detectionName;    //检测记录单名称
    private int distance;           //检测里程
    private int effeDistance;       //有效检测里程
    private int duration;           //时间长度
    /**
     * Boxed rather than primitive so an unset time stays null; it is parcelled with writeValue,
     * which records the null, unlike the primitive startTimeSeq, which defaults to 0.
     */
    private Long startTime;          //动测时间
    private Long endTime;            //动测结束时间
    private long startTimeSeq;      //动测时间排序
    private long endTimeSeq;        //动测结束时间排序
    private int detectionMode;      //检测方式
    private int lineMode;           //上下行
    private String channel;         // 通道数
    private Long createTime;         //创建时间
    private String remark;          //备注
    private String version;         //版本号
    private String sectionIdList;   //区段id集合
    private int pathDistance;       //路段检测距离
    /**
     * Kept apart from pathDistance: nothing in this class derives one from the other, and each is
     * set only through its own setter.
     */
    private String pathDistanceStr; //路段检测距离（格式化）
    private String detectionDistance;   //检测距离
    private String effeDetectionDistance;   //有效检测距离
    private String detectionDuration;   //总时长
    private String startTimeFormat;     //格式化开始时间
    private String endTimeFormat;       //格式化结束时间
    /**
     * Last field in the parcel layout, written and read after the child list; its getter, like the
     * other String getters here, returns "" instead of null.
     */
    private String pathCode;

    public String getPathCode() {
        return pathCode == null ?"" :pathCode;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public int getPathDistance() {
        return pathDistance;
    }

    public void setPathDistance(int pathDistance) {
        this.pathDistance = pathDistance;
    }

    public String getPathDistanceStr() {
        return pathDistanceStr == null ?"" : pathDistanceStr;
    }

    public void setPathDistanceStr(String pathDistanceStr) {
        this.pathDistanceStr = pathDistanceStr;
    }

    public String getDetectionDistance() {
        return detectionDistance == null ?"" : detectionDistance;
    }

    public void setDetectionDistance(String detectionDistance) {
        this.detectionDistance = detectionDistance;
    }

    public String getEffeDetectionDistance() {
        return effeDetectionDistance == null ?"" : effeDetectionDistance;
    }

    public void setEffeDetectionDistance(String effeDetectionDistance) {
        this.effeDetectionDistance = effeDetectionDistance;
    }

    public String getDetectionDuration() {
        return detectionDuration == null ?"" : detectionDuration;
    }

    public void setDetectionDuration(String detectionDuration) {
        this.detectionDuration = detectionDuration;
    }

    public String getStartTimeFormat() {
        return startTimeFormat == null ? "" : startTimeFormat;
    }

    public void setStartTimeFormat(String startTimeFormat) {
        this.startTimeFormat = startTimeFormat;
    }

    public String getEndTimeFormat() {
        return endTimeFormat == null?"":endTimeFormat;
    }

    public void setEndTimeFormat(String endTimeFormat) {
        this.endTimeFormat = endTimeFormat;
    }

    /**
     * Child records, one per collected segment; parcelled with writeTypedList, so each element is
     * written through LightPatrolRecordChildBean's own writeToParcel.
     */
    private List<LightPatrolRecordChildBean> mainVOList;            // 每段采集记录
    public List<LightPatrolRecordChildBean> getMainVOList() {
        // On null this returns a fresh empty list that is not stored, so adding to the returned
        // list changes the bean only when mainVOList was already set; setMainVOList attaches a new
        // list.
        return mainVOList == null ? new ArrayList<>() :mainVOList;
    }

    public void setMainVOList(List<LightPatrolRecordChildBean> mainVOList) {
        this.mainVOList = mainVOList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }


    public String getAreaName() {
        return areaName == null ?"" :areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName == null ?"" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDetectionCode() {
        return detectionCode == null ?"" : detectionCode;
    }

    public void setDetectionCode(String detectionCode) {
        this.detectionCode = detectionCode;
    }

    public String getDetectionName() {
        return detectionName == null ?"" :detectionName;
    }

    public void setDetectionName(String detectionName) {
        this.detectionName = detectionName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns null when no start time was set or the parcel carried null; unboxing it straight
     * into a long would throw NullPointerException, so callers check first.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public long getStartTimeSeq() {
        return startTimeSeq;
    }

    public void setStartTimeSeq(long startTimeSeq) {
        this.startTimeSeq = startTimeSeq;
    }

    public long getEndTimeSeq() {
        return endTimeSeq;
    }

    public void setEndTimeSeq(long endTimeSeq) {
        this.endTimeSeq = endTimeSeq;
    }

    public int getDetectionMode() {
        return detectionMode;
    }

    public void setDetectionMode(int detectionMode) {
        this.detectionMode = detectionMode;
    }

    public int getLineMode() {
        return lineMode;
    }

    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
    }

    public String getChannel() {
        return channel == null ?"" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark == null ?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {

        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSectionIdList() {
        return sectionIdList == null ?"" :sectionIdList ;
    }

    public void setSectionIdList(String sectionIdList) {
        this.sectionIdList = sectionIdList;
    }

    /**
     * Leaves every primitive at 0 and every reference null; the getters then give 0, null for the
     * Long times, "" for Strings and an empty list for mainVOList.
     */
    public LightPatrolRecordBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.userId);
        dest.writeString(this.displayName);
        dest.writeString(this.detectionCode);
        dest.writeString(this.detectionName);
        dest.writeInt(this.distance);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.duration);
        // writeValue tags the value with its type and accepts null, so a missing start or end time
        // survives the round trip as null rather than being forced to 0.
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeLong(this.startTimeSeq);
        dest.writeLong(this.endTimeSeq);
        dest.writeInt(this.detectionMode);
        dest.writeInt(this.lineMode);
        dest.writeString(this.channel);
        dest.writeValue(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.version);
        dest.writeString(this.sectionIdList);
        dest.writeInt(this.pathDistance);
        dest.writeString(this.pathDistanceStr);
        dest.writeString(this.detectionDistance);
        dest.writeString(this.effeDetectionDistance);
        dest.writeString(this.detectionDuration);
        dest.writeString(this.startTimeFormat);
        dest.writeString(this.endTimeFormat);
        // A null mainVOList is written as a null marker and read back as null by
        // createTypedArrayList; an empty list comes back empty.
        dest.writeTypedList(this.mainVOList);
        dest.writeString(this.pathCode);
    }

    /**
     * Refills an existing instance from a parcel positioned at the start of this record's data, in
     * the same order as the Parcel constructor; each field is overwritten, not merged.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.areaid = source.readInt();
        this.areaName = source.readString();
        this.userId = source.readInt();
        this.displayName = source.readString();
        this.detectionCode = source.readString();
        this.detectionName = source.readString();
        this.distance = source.readInt();
        this.effeDistance = source.readInt();
        this.duration = source.readInt();
        // readValue returns whatever type writeValue tagged; the cast holds because writeToParcel
        // only puts a Long or null in this slot.
        this.startTime = (Long) source.readValue(Long.class.getClassLoader());
        this.endTime = (Long) source.readValue(Long.class.getClassLoader());
        this.startTimeSeq = source.readLong();
        this.endTimeSeq = source.readLong();
        this.detectionMode = source.readInt();
        this.lineMode = source.readInt();
        this.channel = source.readString();
        this.createTime = (Long) source.readValue(Long.class.getClassLoader());
        this.remark = source.readString();
        this.version = source.readString();
        this.sectionIdList = source.readString();
        this.pathDistance = source.readInt();
        this.pathDistanceStr = source.readString();
        this.detectionDistance = source.readString();
        this.effeDetectionDistance = source.readString();
        this.detectionDuration = source.readString();
        this.startTimeFormat = source.readString();
        this.endTimeFormat = source.readString();
        // Rebuilds each child through LightPatrolRecordChildBean.CREATOR, which reads that class's
        // own layout in step with its writeToParcel.
        this.mainVOList = source.createTypedArrayList(LightPatrolRecordChildBean.CREATOR);
        this.pathCode = source.readString();
    }

    /**
     * Used by CREATOR to build a new record; the reads mirror writeToParcel one for one, with
     * startTime, endTime and createTime possibly coming back null.
     */
    protected LightPatrolRecordBean(Parcel in) {
        this.id = in.readLong();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.userId = in.readInt();
        this.displayName = in.readString();
        this.detectionCode = in.readString();
        this.detectionName = in.readString();
        this.distance = in.readInt();
        this.effeDistance = in.readInt();
        this.duration = in.readInt();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startTimeSeq = in.readLong();
        this.endTimeSeq = in.readLong();
        this.detectionMode = in.readInt();
        this.lineMode = in.readInt();
        this.channel = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.remark = in.readString();
        this.version = in.readString();
        this.sectionIdList = in.readString();
        this.pathDistance = in.readInt();
        this.pathDistanceStr = in.readString();
        this.detectionDistance = in.readString();
        this.effeDetectionDistance = in.readString();
        this.detectionDuration = in.readString();
        this.startTimeFormat = in.readString();
        this.endTimeFormat = in.readString();
        this.mainVOList = in.createTypedArrayList(LightPatrolRecordChildBean.CREATOR);
        this.pathCode = in.readString();
    }

    /**
     * Looked up by Parcel when unmarshalling this type, for example through readParcelable or a
     * parent's createTypedArrayList; newArray supplies an array of nulls of the requested size.
     */
    public static final Creator<LightPatrolRecordBean> CREATOR = new Creator<LightPatrolRecordBean>() {
        @Override
        public LightPatrolRecordBean createFromParcel(Parcel source) {
            return new LightPatrolRecordBean(source);
        }

        @Override
        public LightPatrolRecordBean[] newArray(int size) {
            return new LightPatrolRecordBean[size];
        }
    };
}
