/*
 * Holds one event report header with ids, area, duty person, fill time, filler, unit, phone and
 * creation time, plus a list of NcgEventStatusForm detail rows. The whole structure goes through a
 * Parcel in one pass: header fields first, then the rows, each written and read by
 * NcgEventStatusForm's own Parcel code. String getters substitute "" and the list getter
 * substitutes an empty list, but the stored fields keep their nulls.
 */
package com.pelvetec.lz.model.ncg.em.eventStatus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * des:事件请况汇报单
 */
public class NcgEventStatusBean implements Parcelable {

    private Integer id;
    private Integer userId;
    private Integer areaid;
    private String areaName;
    private String dutyName;
    private String fillTime;
    private String fillName;
    private String unitName;
    private String dutyPhone;
    private String createTime;
    /**
     * May be null until set; the Parcel round trip keeps a null list as null.
     */
    private List<NcgEventStatusForm> detailEntities;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDutyName() {
        return dutyName == null ? "" : dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getFillTime() {
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public String getFillName() {
        return fillName == null ? "" : fillName;
    }

    public void setFillName(String fillName) {
        this.fillName = fillName;
    }

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDutyPhone() {
        return dutyPhone == null ? "" : dutyPhone;
    }

    public void setDutyPhone(String dutyPhone) {
        this.dutyPhone = dutyPhone;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * When the field is null a fresh ArrayList is returned on each call and is not stored, so
     * items added to it are lost; call setDetailEntities to attach rows.
     */
    public List<NcgEventStatusForm> getDetailEntities() {
        return detailEntities == null ? new ArrayList<>() : detailEntities;
    }

    public void setDetailEntities(List<NcgEventStatusForm> detailEntities) {
        this.detailEntities = detailEntities;
    }

    public NcgEventStatusBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here differs from NcgDailyNoticeBean, with userId second; only the matching
        // order in the Parcel constructor below matters.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.dutyName);
        dest.writeString(this.fillTime);
        dest.writeString(this.fillName);
        dest.writeString(this.unitName);
        dest.writeString(this.dutyPhone);
        dest.writeString(this.createTime);
        // writeTypedList writes the size, or -1 for a null list, then each form through its own
        // writeToParcel.
        dest.writeTypedList(this.detailEntities);
    }

    protected NcgEventStatusBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.dutyName = in.readString();
        this.fillTime = in.readString();
        this.fillName = in.readString();
        this.unitName = in.readString();
        this.dutyPhone = in.readString();
        this.createTime = in.readString();
        // createTypedArrayList reads that size and builds each row with
        // NcgEventStatusForm.CREATOR, returning null when -1 was written.
        this.detailEntities = in.createTypedArrayList(NcgEventStatusForm.CREATOR);
    }

    public static final Parcelable.Creator<NcgEventStatusBean> CREATOR = new Parcelable.Creator<NcgEventStatusBean>() {
        @Override
        public NcgEventStatusBean createFromParcel(Parcel source) {
            return new NcgEventStatusBean(source);
        }

        @Override
        public NcgEventStatusBean[] newArray(int size) {
            return new NcgEventStatusBean[size];
        }
    };
}
