/*
 * Same design as the other report beans but with sixteen code strings, code01 through code016,
 * giving 25 parcelled values in total. Data goes in through setters or the Parcel constructor and
 * comes out through getters or writeToParcel. String getters return "" in place of null, while the
 * parcel carries the raw nulls. Keeping writeToParcel and the Parcel constructor in the same order
 * is what makes round trips work; CREATOR ties them to Android's unmarshalling.
 */
package com.pelvetec.lz.model.stopReport;

import android.os.Parcel;
import android.os.Parcelable;

public class StopReportTOBean implements Parcelable {
    /**
     * Integer rather than int so "no id" can be told apart from 0; getId can return null.
     */
    private Integer id;
    /**
     * Primitive int fields default to 0 and are never null, so they are written with writeInt
     * rather than writeValue.
     */
    private int areaid;
    private int userId;
    private String carNum;//车牌号
    private String code01;
    private String code02;
    private String code03;
    private String code04;
    private String code05;
    private String code06;
    private String code07;
    private String code08;
    private String code09;
    /**
     * After code09 the names continue as code010 through code016, and each getter and setter uses
     * that exact spelling.
     */
    private String code010;
    private String code011;
    private String code012;
    private String code013;
    private String code014;
    private String code015;
    private String code016;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String fillPerson;//填报人
    private String fillTime;//填报时间
    /**
     * Long, so an absent creation time stays null across the parcel rather than becoming 0.
     */
    private Long createTime;//创建时间

    public String getFillTime() {
        // Like every String getter here, this gives "" for null, so callers cannot tell an unset
        // fillTime from an empty one.
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public Integer getId() {
        // Unlike the String getters, this has no fallback, so callers that unbox the result into
        // an int throw NullPointerException when id was never set.
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCarNum() {
        return carNum == null ? "" : carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCode01() {
        return code01 == null ? "" : code01;
    }

    public void setCode01(String code01) {
        this.code01 = code01;
    }

    public String getCode02() {
        return code02 == null ? "" : code02;
    }

    public void setCode02(String code02) {
        this.code02 = code02;
    }

    public String getCode03() {
        return code03 == null ? "" : code03;
    }

    public void setCode03(String code03) {
        this.code03 = code03;
    }

    public String getCode04() {
        return code04 == null ? "" : code04;
    }

    public void setCode04(String code04) {
        this.code04 = code04;
    }

    public String getCode05() {
        return code05 == null ? "" : code05;
    }

    public void setCode05(String code05) {
        this.code05 = code05;
    }

    public String getCode06() {
        return code06 == null ? "" : code06;
    }

    public void setCode06(String code06) {
        this.code06 = code06;
    }

    public String getCode07() {
        return code07 == null ? "" : code07;
    }

    public void setCode07(String code07) {
        this.code07 = code07;
    }

    public String getCode08() {
        return code08 == null ? "" : code08;
    }

    public void setCode08(String code08) {
        this.code08 = code08;
    }

    public String getCode09() {
        return code09 == null ? "" : code09;
    }

    public void setCode09(String code09) {
        this.code09 = code09;
    }

    public String getCode010() {
        return code010 == null ? "" : code010;
    }

    public void setCode010(String code010) {
        this.code010 = code010;
    }

    public String getCode011() {
        return code011 == null ? "" : code011;
    }

    public void setCode011(String code011) {
        this.code011 = code011;
    }

    public String getCode012() {
        return code012 == null ? "" : code012;
    }

    public void setCode012(String code012) {
        this.code012 = code012;
    }

    public String getCode013() {
        return code013 == null ? "" : code013;
    }

    public void setCode013(String code013) {
        this.code013 = code013;
    }

    public String getCode014() {
        return code014 == null ? "" : code014;
    }

    public void setCode014(String code014) {
        this.code014 = code014;
    }

    public String getCode015() {
        return code015 == null ? "" : code015;
    }

    public void setCode015(String code015) {
        this.code015 = code015;
    }

    public String getCode016() {
        return code016 == null ? "" : code016;
    }

    public void setCode016(String code016) {
        this.code016 = code016;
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

    public String getFillPerson() {
        return fillPerson == null ? "" : fillPerson;
    }

    public void setFillPerson(String fillPerson) {
        this.fillPerson = fillPerson;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public StopReportTOBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, only primitives and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 25 writes run id, areaid, userId, carNum, code01 to code016, startTime, endTime,
        // fillPerson, fillTime, createTime. Note that fillTime is written after fillPerson here
        // even though its accessors sit first in the class; only this write order matters.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.userId);
        dest.writeString(this.carNum);
        dest.writeString(this.code01);
        dest.writeString(this.code02);
        dest.writeString(this.code03);
        dest.writeString(this.code04);
        dest.writeString(this.code05);
        dest.writeString(this.code06);
        dest.writeString(this.code07);
        dest.writeString(this.code08);
        dest.writeString(this.code09);
        // code010 follows code09 directly; the constructor reads them in the same adjacent order,
        // which is what keeps the two in step.
        dest.writeString(this.code010);
        dest.writeString(this.code011);
        dest.writeString(this.code012);
        dest.writeString(this.code013);
        dest.writeString(this.code014);
        dest.writeString(this.code015);
        dest.writeString(this.code016);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.fillPerson);
        dest.writeString(this.fillTime);
        // writeValue tags the value's type, so a null createTime round-trips as null.
        dest.writeValue(this.createTime);
    }

    protected StopReportTOBean(Parcel in) {
        // The first read must match the first write, and readValue returns null or an Integer
        // according to the tag written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = in.readInt();
        this.userId = in.readInt();
        this.carNum = in.readString();
        this.code01 = in.readString();
        this.code02 = in.readString();
        this.code03 = in.readString();
        this.code04 = in.readString();
        this.code05 = in.readString();
        this.code06 = in.readString();
        this.code07 = in.readString();
        this.code08 = in.readString();
        this.code09 = in.readString();
        this.code010 = in.readString();
        this.code011 = in.readString();
        this.code012 = in.readString();
        this.code013 = in.readString();
        this.code014 = in.readString();
        this.code015 = in.readString();
        // The 16th code read; everything after it depends on exactly sixteen code strings having
        // been read before it.
        this.code016 = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.fillPerson = in.readString();
        this.fillTime = in.readString();
        // Reading createTime last consumes the final value this bean wrote.
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<StopReportTOBean> CREATOR = new Parcelable.Creator<StopReportTOBean>() {
        @Override
        public StopReportTOBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which does the positional reads.
            return new StopReportTOBean(source);
        }

        @Override
        public StopReportTOBean[] newArray(int size) {
            // Returns an array of null slots of the given size.
            return new StopReportTOBean[size];
        }
    };
}
