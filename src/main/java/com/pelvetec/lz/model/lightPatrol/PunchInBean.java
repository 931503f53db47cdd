/*
 * Describes one clock-in point of a patrol: area, position, route code and name, pile range, clock
 * time, inspector, department, pictures and the id of the detection it belongs to. It is parceled
 * on its own or as an element of LightPatrolRecordPunchInBean's clock list, which rebuilds it
 * through CREATOR. Nullable values (id, clockTime, createTime) are boxed Long and written with
 * writeValue; strings are written raw, so null survives a round trip although every String getter
 * returns "" instead. Pictures are held twice, as a urls string and as picList, and the code keeps
 * no link between the two.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡点管理信息
 */
public class PunchInBean implements Parcelable {
    /**
     * Boxed so that a point without an id can hold null; getId can therefore return null.
     */
    private Long id;
    private int areaid;
    private String areaName;//区域名称
    private String mapAxis;
    private String position;//位置
    private String rdPathCode;//路线编号
    private String rdPathName;//路线名称
    private int startPile;//起始桩号
    private int endPile;//截至桩号
    private Long clockTime;//打卡时间
    private int userId;//巡办人员
    private String displayName;//巡办人员姓名
    private String remark;//描述
    private String unitName;//所属部门
    private String urls;//图片
    /**
     * Parceled after urls as a typed list; setting one of urls or picList does not change the
     * other.
     */
    private List<AnnexUpdateInfo> picList;//图片
    private Long createTime;//创建时间
    private long detectionMainId;//外键字段ID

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

    public int getStartPile() {
        return startPile;
    }

    public void setStartPile(int startPile) {
        this.startPile = startPile;
    }

    public int getEndPile() {
        return endPile;
    }

    public void setEndPile(int endPile) {
        this.endPile = endPile;
    }

    public Long getClockTime() {
        // May return null if no clock time was set or a null was parceled.
        return clockTime;
    }

    public void setClockTime(Long clockTime) {
        this.clockTime = clockTime;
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

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUrls() {
        return urls == null ? "" : urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public List<AnnexUpdateInfo> getPicList() {
        // A fresh empty list is returned when picList is null but not stored, so items added to it
        // are dropped; use setPicList.
        if (picList == null) {
            return new ArrayList<>();
        }
        return picList;
    }

    public void setPicList(List<AnnexUpdateInfo> picList) {
        this.picList = picList;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getDetectionMainId() {
        return detectionMainId;
    }

    public void setDetectionMainId(long detectionMainId) {
        this.detectionMainId = detectionMainId;
    }

    public PunchInBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for id, clockTime and createTime so each can be null; the constructor
        // reads them back with readValue and a cast to Long.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeInt(this.startPile);
        dest.writeInt(this.endPile);
        dest.writeValue(this.clockTime);
        dest.writeInt(this.userId);
        dest.writeString(this.displayName);
        dest.writeString(this.remark);
        dest.writeString(this.unitName);
        dest.writeString(this.urls);
        // Each AnnexUpdateInfo writes itself through its own writeToParcel; a null list is written
        // as a -1 length marker and read back as null.
        dest.writeTypedList(this.picList);
        dest.writeValue(this.createTime);
        dest.writeLong(this.detectionMainId);
    }


    /**
     * Reads in the exact order writeToParcel writes: id, areaid, areaName, mapAxis, position,
     * rdPathCode, rdPathName, startPile, endPile, clockTime, userId, displayName, remark,
     * unitName, urls, picList, createTime, detectionMainId.
     */
    protected PunchInBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.startPile = in.readInt();
        this.endPile = in.readInt();
        this.clockTime = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = in.readInt();
        this.displayName = in.readString();
        this.remark = in.readString();
        this.unitName = in.readString();
        this.urls = in.readString();
        // AnnexUpdateInfo.CREATOR rebuilds each picture entry; it must match the type written by
        // writeTypedList above.
        this.picList = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.detectionMainId = in.readLong();
    }

    /**
     * Also passed by LightPatrolRecordPunchInBean to createTypedArrayList when rebuilding its
     * clock list.
     */
    public static final Parcelable.Creator<PunchInBean> CREATOR = new Parcelable.Creator<PunchInBean>() {
        @Override
        public PunchInBean createFromParcel(Parcel source) {
            return new PunchInBean(source);
        }

        @Override
        public PunchInBean[] newArray(int size) {
            return new PunchInBean[size];
        }
    };
}
