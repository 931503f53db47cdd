/*
 * Carries one bus line record: company, line name and type, distance, fare, bus and seat counts,
 * stops, timetable text, opening time, daily shifts and riders, load rate, plus id, city and area
 * numbers. It is Parcelable, and writeToParcel and the Parcel constructor cover the same fields in
 * the same order. Some String getters replace null with an empty string and others return the
 * stored value unchanged. getDistanceStr turns the distance text into display text through
 * StringUtil.
 */
package com.pelvetec.lz.model.passenger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.utils.StringUtil;

public class PassengerInfo implements Parcelable {
    /**
     * 本地序号
     */
    private int serNum;
    /**
     * 企业名称
     */
    private String businessName;
    /**
     * 班线名称
     */
    private String busLineName;
    /**
     * 班线类别
     */
    private String busLineType;
    /**
     * 营运里程
     */
    private String distance;
    /**
     * 票价
     */
    private String fare;
    /**
     * 客车数量
     */
    private int busCount;
    /**
     * 座位数
     */
    private int seatsCount;
    /**
     * 途经站
     */
    private String vias;
    /**
     * 起讫站点
     */
    private String startEnd;
    /**
     * 首末班次时间
     */
    private String startEndTime;
    /**
     * 备注
     */
    private String remarks;

    /**
     * 开通时间
     */
    private Long openTime;
    /**
     * 日均开行班次
     */
    private int dailyShift;
    /**
     * 日均载客人数 单位：人
     */
    private int dailyPerson;

    /**
     * 班线实载率
     */
    private String loadRate;

    public int getSerNum() {
        return serNum;
    }

    public void setSerNum(int serNum) {
        this.serNum = serNum;
    }

    public String getBusinessName() {
        // Returns the stored value as it is, so the result may be null. The same holds for
        // busLineName, busLineType, fare and vias, unlike getDistance or getRemarks, which return
        // an empty string.
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineType() {
        return busLineType;
    }

    public void setBusLineType(String busLineType) {
        this.busLineType = busLineType;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public int getBusCount() {
        return busCount;
    }

    public void setBusCount(int busCount) {
        this.busCount = busCount;
    }

    public int getSeatsCount() {
        return seatsCount;
    }

    public void setSeatsCount(int seatsCount) {
        this.seatsCount = seatsCount;
    }

    public String getVias() {
        return vias;
    }

    public void setVias(String vias) {
        this.vias = vias;
    }

    public int getDailyShift() {
        return dailyShift;
    }

    public void setDailyShift(int dailyShift) {
        this.dailyShift = dailyShift;
    }

    public int getDailyPerson() {
        return dailyPerson;
    }

    public void setDailyPerson(int dailyPerson) {
        this.dailyPerson = dailyPerson;
    }

    public String getDistance() {
        // Null becomes "", which lets getDistanceStr treat a missing distance the same as an empty
        // one.
        return distance == null ? "" : distance;
    }

    /**
     * Returns an empty string when distance is null or empty. Otherwise it parses the text as a
     * float and passes it to StringUtil.mToKMUnit, so "1500" arrives there as 1500.0f.
     */
    public String getDistanceStr() {

        // Text that is not a number, such as "abc", makes Float.valueOf throw
        // NumberFormatException. That case, and any exception from mToKMUnit, returns an empty
        // string instead of reaching the caller.
        try {
            if (TextUtils.isEmpty(getDistance())) {
                return "";
            }
            return StringUtil.mToKMUnit(Float.valueOf(getDistance()));
        } catch (Exception e) {
            return "";
        }
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStartEnd() {
        return startEnd == null ? "" : startEnd;
    }

    public void setStartEnd(String startEnd) {
        this.startEnd = startEnd;
    }

    public String getStartEndTime() {
        return startEndTime == null ? "" : startEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getOpenTime() {
        // May be null. The Parcel code keeps that null by writing the boxed Long with writeValue.
        return openTime;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public String getLoadRate() {
        return loadRate == null ? "" : loadRate;
    }

    public void setLoadRate(String loadRate) {
        this.loadRate = loadRate;
    }

    @Override
    public String toString() {
        // Prints serNum under the label id and loadRate under actualLoadRate. It leaves out
        // startEnd, startEndTime, remarks, openTime, id, cityid and areaid.
        return "PassengerInfo{" +
                "id=" + serNum +
                ", businessName='" + businessName + '\'' +
                ", busLineName='" + busLineName + '\'' +
                ", busLineType='" + busLineType + '\'' +
                ", distance=" + distance +
                ", fare=" + fare +
                ", count=" + busCount +
                ", seatsCount=" + seatsCount +
                ", vias='" + vias + '\'' +
                ", dailyShift=" + dailyShift +
                ", dailyPerson=" + dailyPerson +
                ", actualLoadRate=" + loadRate +
                '}';
    }

    public PassengerInfo() {
    }

    /**
     * Declared after the constructor but written first to the Parcel. Only the order in
     * writeToParcel and the Parcel constructor matters, not the position in the source.
     */
    private int id;
    private int cityid;
    private int areaid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format. The Parcel constructor must read each value back at the
        // same position with the matching type, so any field change has to be made in both
        // methods.
        dest.writeInt(this.id);
        dest.writeInt(this.cityid);
        dest.writeInt(this.areaid);
        dest.writeInt(this.serNum);
        dest.writeString(this.businessName);
        dest.writeString(this.busLineName);
        dest.writeString(this.busLineType);
        dest.writeString(this.distance);
        dest.writeString(this.fare);
        dest.writeInt(this.busCount);
        dest.writeInt(this.seatsCount);
        dest.writeString(this.vias);
        dest.writeString(this.startEnd);
        dest.writeString(this.startEndTime);
        dest.writeString(this.remarks);
        dest.writeValue(this.openTime);
        dest.writeInt(this.dailyShift);
        dest.writeInt(this.dailyPerson);
        dest.writeString(this.loadRate);
    }

    protected PassengerInfo(Parcel in) {
        this.id = in.readInt();
        this.cityid = in.readInt();
        this.areaid = in.readInt();
        this.serNum = in.readInt();
        this.businessName = in.readString();
        this.busLineName = in.readString();
        this.busLineType = in.readString();
        this.distance = in.readString();
        this.fare = in.readString();
        this.busCount = in.readInt();
        this.seatsCount = in.readInt();
        this.vias = in.readString();
        this.startEnd = in.readString();
        this.startEndTime = in.readString();
        this.remarks = in.readString();
        // readValue yields either the Long written earlier or null, and the cast keeps null as
        // null.
        this.openTime = (Long) in.readValue(Long.class.getClassLoader());
        this.dailyShift = in.readInt();
        this.dailyPerson = in.readInt();
        this.loadRate = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a PassengerInfo from a Parcel,
     * so it must stay public, static and named as it is.
     */
    public static final Parcelable.Creator<PassengerInfo> CREATOR = new Parcelable.Creator<PassengerInfo>() {
        @Override
        public PassengerInfo createFromParcel(Parcel source) {
            return new PassengerInfo(source);
        }

        @Override
        public PassengerInfo[] newArray(int size) {
            return new PassengerInfo[size];
        }
    };
}
