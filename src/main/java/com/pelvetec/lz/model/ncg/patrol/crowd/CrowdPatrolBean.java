/*
 * Holds one patrol record (area, route info, weather, user, emergency notes and times) plus a list
 * of CrowdPatrolForm entries, and moves it between Android components through a Parcel. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must touch the fields in the
 * same order and with matching calls. CREATOR wraps that constructor. The string getters turn null
 * into "" and the list getter turns null into a new empty list, while the fields themselves stay
 * null until set.
 */
package com.pelvetec.lz.model.ncg.patrol.crowd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrowdPatrolBean implements Parcelable {
    private Integer id;
    private Integer areaid;
    private String areaName;
    private String rdPathInfo;
    private String recordTime;
    private String weather;
    private String userName;
    private String emergencyDescribe;
    private String emergencyHandle;
    private String userId;
    private String createTime;
    /**
     * Nested form entries are written with writeTypedList and rebuilt with
     * CrowdPatrolForm.CREATOR, so each entry is flattened through its own writeToParcel.
     */
    private List<CrowdPatrolForm> detailEntities;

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

    public String getRdPathInfo() {
        return rdPathInfo == null ? "" : rdPathInfo;
    }

    public void setRdPathInfo(String rdPathInfo) {
        this.rdPathInfo = rdPathInfo;
    }

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getWeather() {
        return weather == null ? "" : weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmergencyDescribe() {
        return emergencyDescribe == null ? "" : emergencyDescribe;
    }

    public void setEmergencyDescribe(String emergencyDescribe) {
        this.emergencyDescribe = emergencyDescribe;
    }

    public String getEmergencyHandle() {
        return emergencyHandle == null ? "" : emergencyHandle;
    }

    public void setEmergencyHandle(String emergencyHandle) {
        this.emergencyHandle = emergencyHandle;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A null field yields a fresh empty list that is not stored, so items added to it are lost;
     * call setDetailEntities to keep a list.
     */
    public List<CrowdPatrolForm> getDetailEntities() {
        return detailEntities == null ? new ArrayList<>() : detailEntities;
    }

    public void setDetailEntities(List<CrowdPatrolForm> detailEntities) {
        this.detailEntities = detailEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and areaid are boxed Integers, so writeValue is used, which also records null; the
        // constructor reads them back with readValue and a cast.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathInfo);
        dest.writeString(this.recordTime);
        dest.writeString(this.weather);
        dest.writeString(this.userName);
        dest.writeString(this.emergencyDescribe);
        dest.writeString(this.emergencyHandle);
        dest.writeString(this.userId);
        dest.writeString(this.createTime);
        // A null list is written as a -1 length, and createTypedArrayList then returns null, so a
        // null field stays null after the round trip.
        dest.writeTypedList(this.detailEntities);
    }

    public CrowdPatrolBean() {
    }

    /**
     * Reads fields in exactly the write order of writeToParcel. Adding, removing or reordering a
     * field on one side only shifts every later read and corrupts the object.
     */
    protected CrowdPatrolBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.rdPathInfo = in.readString();
        this.recordTime = in.readString();
        this.weather = in.readString();
        this.userName = in.readString();
        this.emergencyDescribe = in.readString();
        this.emergencyHandle = in.readString();
        this.userId = in.readString();
        this.createTime = in.readString();
        this.detailEntities = in.createTypedArrayList(CrowdPatrolForm.CREATOR);
    }

    public static final Parcelable.Creator<CrowdPatrolBean> CREATOR = new Parcelable.Creator<CrowdPatrolBean>() {
        @Override
        public CrowdPatrolBean createFromParcel(Parcel source) {
            return new CrowdPatrolBean(source);
        }

        @Override
        public CrowdPatrolBean[] newArray(int size) {
            return new CrowdPatrolBean[size];
        }
    };
}
