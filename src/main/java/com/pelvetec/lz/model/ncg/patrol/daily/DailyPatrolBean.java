/*
 * Holds one daily patrol and maintenance record with its area, people, times, weather and
 * free-text findings, and carries it between Android components as a Parcelable. All text fields,
 * times included, are plain strings, and every string getter turns null into an empty string. The
 * three Integer fields stay nullable and are parceled with writeValue, so a null survives the
 * round trip. writeToParcel and the Parcel constructor must list all eighteen fields in exactly
 * the same order.
 */
package com.pelvetec.lz.model.ncg.patrol.daily;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 日常巡查养护记录
 */
public class DailyPatrolBean implements Parcelable {

    /**
     * Boxed types, so an absent id, area id or status is null rather than 0, and callers must not
     * unbox them unchecked.
     */
    private Integer id;
    private Integer areaid;
    private Integer status;
    private String areaName;
    private String maintainUnit;
    private String userName;
    /**
     * Times here are stored as given; this class never checks or parses their format.
     */
    private String fillTime;
    private String weather;
    private String startTime;
    private String endTime;
    private String pile;
    private String patrolPerson;
    private String maintainPerson;
    private String superintendent;
    private String patrolCondition;
    private String checkCondition;
    private String turnMatter;
    private String remark;

    public DailyPatrolBean() {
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAreaName() {
        // The empty-string default affects only reading. The field stays null, and writeToParcel
        // writes the raw field, so null is kept through parceling.
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFillTime() {
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public String getWeather() {
        return weather == null ? "" : weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getPatrolPerson() {
        return patrolPerson == null ? "" : patrolPerson;
    }

    public void setPatrolPerson(String patrolPerson) {
        this.patrolPerson = patrolPerson;
    }

    public String getMaintainPerson() {
        return maintainPerson == null ? "" : maintainPerson;
    }

    public void setMaintainPerson(String maintainPerson) {
        this.maintainPerson = maintainPerson;
    }

    public String getSuperintendent() {
        return superintendent == null ? "" : superintendent;
    }

    public void setSuperintendent(String superintendent) {
        this.superintendent = superintendent;
    }

    public String getPatrolCondition() {
        return patrolCondition == null ? "" : patrolCondition;
    }

    public void setPatrolCondition(String patrolCondition) {
        this.patrolCondition = patrolCondition;
    }

    public String getCheckCondition() {
        return checkCondition == null ? "" : checkCondition;
    }

    public void setCheckCondition(String checkCondition) {
        this.checkCondition = checkCondition;
    }

    public String getTurnMatter() {
        return turnMatter == null ? "" : turnMatter;
    }

    public void setTurnMatter(String turnMatter) {
        this.turnMatter = turnMatter;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Integer goes out as a null marker
        // and comes back as null. writeInt would unbox and throw on null.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeValue(this.status);
        // writeString accepts null and readString returns it as null, so these fields need no type
        // tag.
        dest.writeString(this.areaName);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.userName);
        dest.writeString(this.fillTime);
        dest.writeString(this.weather);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.pile);
        dest.writeString(this.patrolPerson);
        dest.writeString(this.maintainPerson);
        dest.writeString(this.superintendent);
        dest.writeString(this.patrolCondition);
        dest.writeString(this.checkCondition);
        dest.writeString(this.turnMatter);
        // remark is written last; a new field must be appended at the same place here and in the
        // Parcel constructor.
        dest.writeString(this.remark);
    }

    protected DailyPatrolBean(Parcel in) {
        // readValue takes a class loader, and Integer's own loader is passed; the cast then
        // restores the boxed value or null. These three reads must come first, matching the three
        // writeValue calls.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.maintainUnit = in.readString();
        this.userName = in.readString();
        this.fillTime = in.readString();
        this.weather = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.pile = in.readString();
        this.patrolPerson = in.readString();
        this.maintainPerson = in.readString();
        this.superintendent = in.readString();
        this.patrolCondition = in.readString();
        this.checkCondition = in.readString();
        this.turnMatter = in.readString();
        // Last read, mirroring the last write; any mismatch in count or order shifts every string
        // after it.
        this.remark = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild records from a parcel; newArray only
     * sizes an empty array.
     */
    public static final Parcelable.Creator<DailyPatrolBean> CREATOR = new Parcelable.Creator<DailyPatrolBean>() {
        @Override
        public DailyPatrolBean createFromParcel(Parcel source) {
            return new DailyPatrolBean(source);
        }

        @Override
        public DailyPatrolBean[] newArray(int size) {
            return new DailyPatrolBean[size];
        }
    };
}
