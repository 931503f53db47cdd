/*
 * Groups one detection's id, type code and type name with its list of clock-in points, and carries
 * them across components as a Parcelable. The list is parceled as a typed list, so each
 * PunchInBean writes and reads itself through its own writeToParcel and CREATOR. readFromParcel
 * and the Parcel constructor read the same sequence that writeToParcel writes.
 */
package com.pelvetec.lz.model.lightPatrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡点管理信息
 */
public class LightPatrolRecordPunchInBean implements Parcelable {
    private int id;//检测主表ID
    private String detectionCodeStr;//检测类型标识
    private String detectionNameStr;//检测类型名称
    private List<PunchInBean> clockList;//打卡点集合

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetectionCodeStr() {
        return detectionCodeStr == null ? "" : detectionCodeStr;
    }

    public void setDetectionCodeStr(String detectionCodeStr) {
        this.detectionCodeStr = detectionCodeStr;
    }

    public String getDetectionNameStr() {
        return detectionNameStr == null ? "" : detectionNameStr;
    }

    public void setDetectionNameStr(String detectionNameStr) {
        this.detectionNameStr = detectionNameStr;
    }

    public List<PunchInBean> getClockList() {
        // The empty list returned for null is not stored in the field, so items added to it are
        // lost; call setClockList to attach a list.
        if (clockList == null) {
            return new ArrayList<>();
        }
        return clockList;
    }

    public void setClockList(List<PunchInBean> clockList) {
        this.clockList = clockList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.detectionCodeStr);
        dest.writeString(this.detectionNameStr);
        // A null clockList is written as a length marker of -1 and comes back as null, not as an
        // empty list; each element is written through PunchInBean.writeToParcel.
        dest.writeTypedList(this.clockList);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.detectionCodeStr = source.readString();
        this.detectionNameStr = source.readString();
        // Must stay in step with writeToParcel and with the Parcel constructor below;
        // PunchInBean.CREATOR rebuilds each element.
        this.clockList = source.createTypedArrayList(PunchInBean.CREATOR);
    }

    public LightPatrolRecordPunchInBean() {
    }

    protected LightPatrolRecordPunchInBean(Parcel in) {
        this.id = in.readInt();
        this.detectionCodeStr = in.readString();
        this.detectionNameStr = in.readString();
        this.clockList = in.createTypedArrayList(PunchInBean.CREATOR);
    }

    public static final Parcelable.Creator<LightPatrolRecordPunchInBean> CREATOR = new Parcelable.Creator<LightPatrolRecordPunchInBean>() {
        @Override
        public LightPatrolRecordPunchInBean createFromParcel(Parcel source) {
            return new LightPatrolRecordPunchInBean(source);
        }

        @Override
        public LightPatrolRecordPunchInBean[] newArray(int size) {
            return new LightPatrolRecordPunchInBean[size];
        }
    };
}
