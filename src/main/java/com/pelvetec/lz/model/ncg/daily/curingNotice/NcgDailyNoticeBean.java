/*
 * Carries one notice record: numeric id, area id and user id, plus text for area, fill time,
 * filler, managing unit, duty person, pile location, defect, handling, repair and creation time.
 * String getters turn null into "" for display, while the Integer getters pass null through so a
 * missing id stays distinct from 0. The Parcel constructor and writeToParcel must list the
 * thirteen fields in the same order for a record to survive being sent between components.
 */
package com.pelvetec.lz.model.ncg.daily.curingNotice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:养护通知单
 */
public class NcgDailyNoticeBean implements Parcelable {

    /**
     * Boxed so an unset id can stay null instead of defaulting to 0.
     */
    private Integer id;
    private Integer areaid;
    private String areaName;
    private String fillTime;
    private String fillName;
    private String manageUnit;
    private String dutyName;
    private String pathPile;
    private String defect;
    private String handle;
    private String repair;
    private String createTime;
    private Integer userId;

    /**
     * Returns null when unset; unboxing the result into an int would then throw
     * NullPointerException.
     */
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

    public String getManageUnit() {
        return manageUnit == null ? "" : manageUnit;
    }

    public void setManageUnit(String manageUnit) {
        this.manageUnit = manageUnit;
    }

    public String getDutyName() {
        return dutyName == null ? "" : dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getPathPile() {
        return pathPile == null ? "" : pathPile;
    }

    public void setPathPile(String pathPile) {
        this.pathPile = pathPile;
    }

    public String getDefect() {
        return defect == null ? "" : defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getHandle() {
        return handle == null ? "" : handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getRepair() {
        return repair == null ? "" : repair;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public NcgDailyNoticeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the three Integer fields because it records a type tag and
        // accepts null, which writeInt cannot.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.fillTime);
        dest.writeString(this.fillName);
        dest.writeString(this.manageUnit);
        dest.writeString(this.dutyName);
        dest.writeString(this.pathPile);
        dest.writeString(this.defect);
        dest.writeString(this.handle);
        dest.writeString(this.repair);
        dest.writeString(this.createTime);
        dest.writeValue(this.userId);
    }

    protected NcgDailyNoticeBean(Parcel in) {
        // readValue returns Object, so the cast is needed; a null written by writeValue comes back
        // as null. Reads follow the write order exactly, with userId last.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.fillTime = in.readString();
        this.fillName = in.readString();
        this.manageUnit = in.readString();
        this.dutyName = in.readString();
        this.pathPile = in.readString();
        this.defect = in.readString();
        this.handle = in.readString();
        this.repair = in.readString();
        this.createTime = in.readString();
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<NcgDailyNoticeBean> CREATOR = new Parcelable.Creator<NcgDailyNoticeBean>() {
        @Override
        public NcgDailyNoticeBean createFromParcel(Parcel source) {
            return new NcgDailyNoticeBean(source);
        }

        @Override
        public NcgDailyNoticeBean[] newArray(int size) {
            return new NcgDailyNoticeBean[size];
        }
    };
}
