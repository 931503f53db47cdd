/*
 * Holds one collected segment of a patrol record, with its map coordinates and a list of detail
 * items, and carries it through Parcel the same way the parent record does. Besides plain
 * accessors, getNameAndCode builds a display title: when sectionIdList is empty it returns the
 * detection name as is, and otherwise it pairs the 、-separated codes and names by position.
 * writeToParcel fixes the field order that the Parcel constructor and readFromParcel both follow,
 * and detail items are rebuilt through LightPatrolRecordChildRoadBean.CREATOR.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolRecordChildBean implements Parcelable {


    private long id;                //ID
    private int areaid;             //管养单位id
    private String areaName;        //管养单位name
    private int userId;             //所属用户id
    private String displayName;     //所属用户name
    private String detectionCodeStr; //检测单号
    private String detectionNameStr; //检测记录名称
    /**
     * Stored and parcelled as one string; nothing in this class parses it, and its getter returns
     * "" when unset.
     */
    private String mapAxis;         //地图坐标集合
    private int distance;           //检测里程
    private int effeDistance;       //有效检测里程
    private int duration;           //检测时长
    private Long startTime;          //动测开始时间
    private Long endTime;            //动测结束时间
    private long startTimeSeq;      //动测时间排序
    private long endTimeSeq;        //动测结束时间排序
    private int detectionMode;      //检测方式
    private int lineMode;           //上下行
    private String channel;         //通道数
    private Long createTime;         //创建时间
    private String remark;          //备注
    private String version;         //版本号
    private String sectionIdList;   // 区段id集合
    private List<LightPatrolRecordChildRoadBean> detailList;        //采集数据集合

    /**
     * Reads both lists through their getters, so a null field acts as "" and split is never called
     * on null.
     */
    public String getNameAndCode(){
        // With no section ids the stored name is returned unchanged, even if it holds several
        // 、-separated names.
        if (TextUtils.isEmpty(getSectionIdList())){     //判断区段
            return getDetectionNameStr();
        } else {
            // Codes and names are matched by index; String.split drops trailing empty pieces, so
            // "A1、A2、" gives two codes, not three.
            String[] codes = getDetectionCodeStr().split("、");
            String[] names = getDetectionNameStr().split("、");
            StringBuffer title = new StringBuffer();
            if (names.length > 0) {
                // Example: codes "A1、A2" and names "North、South、East" build
                // ",(A1)North,(A2)South,East" here, and the leading comma is removed below, giving
                // "(A1)North,(A2)South,East".
                for (int i = 0; i < names.length; i++) {
                    try {
                        // Empty names are skipped but the index still advances: names "X、、Y" with
                        // codes "1、2、3" give "(1)X,(3)Y", so a code whose name is blank is
                        // dropped.
                        if (!TextUtils.isEmpty(names[i])) {
                            // Codes beyond the number of names are never used; names beyond the
                            // number of codes are appended without a bracketed code.
                            if (i > codes.length - 1) {     //编码 没有 名字长
                                title.append("," + names[i]);
                            } else {
                                title.append("," + "(" + codes[i] + ")" + names[i]);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every appended piece is a comma followed by a non-empty name, so a non-empty
                // title has at least two characters and this removes only the leading comma; if
                // every name is empty the title stays "".
                if (title.length() > 1) {
                    title.deleteCharAt(0);
                }
            }
            return title.toString();
        }
    }

    public List<LightPatrolRecordChildRoadBean> getDetailList() {
        // On null returns a new empty list that is not kept, so items added to it are lost;
        // setDetailList attaches a list.
        return detailList == null ? new ArrayList<>() : detailList ;
    }

    public void setDetailList(List<LightPatrolRecordChildRoadBean> detailList) {
        this.detailList = detailList;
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
        return displayName == null ?"" :displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDetectionCodeStr() {
        return detectionCodeStr == null ?"" : detectionCodeStr;
    }

    public void setDetectionCodeStr(String detectionCodeStr) {
        this.detectionCodeStr = detectionCodeStr;
    }

    public String getDetectionNameStr() {
        return detectionNameStr == null ?"" :detectionNameStr;
    }

    public void setDetectionNameStr(String detectionNameStr) {
        this.detectionNameStr = detectionNameStr;
    }

    public String getMapAxis() {
        return mapAxis==null ?"" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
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
     * May return null; parcelled with writeValue, so null survives a round trip.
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
        return channel == null ?"" :channel;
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
        return remark == null ?"" :remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {
        return version == null ?"" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSectionIdList() {
        return sectionIdList == null ?"":sectionIdList;
    }

    public void setSectionIdList(String sectionIdList) {
        this.sectionIdList = sectionIdList;
    }

    /**
     * Defaults: primitives 0, Long times null, String getters "", and getDetailList an empty list.
     */
    public LightPatrolRecordChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.userId);
        dest.writeString(this.displayName);
        dest.writeString(this.detectionCodeStr);
        dest.writeString(this.detectionNameStr);
        dest.writeString(this.mapAxis);
        dest.writeInt(this.distance);
        dest.writeInt(this.effeDistance);
        dest.writeInt(this.duration);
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
        // Each detail item is written through its own writeToParcel; a null list is written as a
        // null marker and comes back null from createTypedArrayList.
        dest.writeTypedList(this.detailList);
    }

    /**
     * Overwrites this instance's fields from a parcel positioned at this record's data, in the
     * same order as the Parcel constructor; both change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.areaid = source.readInt();
        this.areaName = source.readString();
        this.userId = source.readInt();
        this.displayName = source.readString();
        this.detectionCodeStr = source.readString();
        this.detectionNameStr = source.readString();
        this.mapAxis = source.readString();
        this.distance = source.readInt();
        this.effeDistance = source.readInt();
        this.duration = source.readInt();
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
        this.detailList = source.createTypedArrayList(LightPatrolRecordChildRoadBean.CREATOR);
    }

    protected LightPatrolRecordChildBean(Parcel in) {
        this.id = in.readLong();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.userId = in.readInt();
        this.displayName = in.readString();
        this.detectionCodeStr = in.readString();
        this.detectionNameStr = in.readString();
        this.mapAxis = in.readString();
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
        // Relies on LightPatrolRecordChildRoadBean.CREATOR reading exactly what that class's
        // writeToParcel wrote.
        this.detailList = in.createTypedArrayList(LightPatrolRecordChildRoadBean.CREATOR);
    }

    /**
     * Used by the parent record's createTypedArrayList call to rebuild each child; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<LightPatrolRecordChildBean> CREATOR = new Creator<LightPatrolRecordChildBean>() {
        @Override
        public LightPatrolRecordChildBean createFromParcel(Parcel source) {
            return new LightPatrolRecordChildBean(source);
        }

        @Override
        public LightPatrolRecordChildBean[] newArray(int size) {
            return new LightPatrolRecordChildBean[size];
        }
    };
}
