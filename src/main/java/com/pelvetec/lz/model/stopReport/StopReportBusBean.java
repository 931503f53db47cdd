/*
 * Holds one fill-in record (an id, area and user numbers, a car number, five free-form code
 * strings, start and end times, who filled it in and when, and a creation timestamp) and carries
 * it between Android components through Parcel. Every String getter turns an unset field into "",
 * while the field itself keeps null. writeToParcel and the protected Parcel constructor must
 * handle the same fields in the same order. Android rebuilds instances only through CREATOR.
 */
package com.pelvetec.lz.model.stopReport;

import android.os.Parcel;
import android.os.Parcelable;

public class StopReportBusBean implements Parcelable {
    /**
     * Boxed, so a record that has no id yet can hold null, and getId returns that null unchanged,
     * unlike the String getters.
     */
    private Integer id;
    /**
     * Primitive, so this defaults to 0 when never set and can never be null; it travels with
     * writeInt and readInt.
     */
    private int areaid;
    private int userId;
    private String carNum;//车牌号
    private String code01;
    private String code02;
    private String code03;
    private String code04;
    private String code05;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String fillPerson;//填报人
    private String fillTime;//填报时间
    /**
     * Boxed like id, so an unset timestamp stays null through the parcel, because writeValue and
     * readValue keep null.
     */
    private Long createTime;//创建时间

    public Integer getId() {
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
        // The null-to-"" fallback happens only on read. An unset carNum is still written to the
        // parcel as null and returns as null, and the rebuilt bean's getter again returns "".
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

    public String getFillTime() {
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public StopReportBusBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened data holds only numbers and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: 14 values, id first and createTime last, read back by
        // position in the Parcel constructor. If a field is added or moved on one side only, every
        // later read shifts; for example, code02's text would land in code03.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.userId);
        dest.writeString(this.carNum);
        dest.writeString(this.code01);
        dest.writeString(this.code02);
        dest.writeString(this.code03);
        dest.writeString(this.code04);
        dest.writeString(this.code05);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.fillPerson);
        dest.writeString(this.fillTime);
        dest.writeValue(this.createTime);
    }

    protected StopReportBusBean(Parcel in) {
        // writeValue puts a type tag before the value, so readValue returns an Integer or null,
        // and the cast keeps a null id null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = in.readInt();
        this.userId = in.readInt();
        this.carNum = in.readString();
        this.code01 = in.readString();
        this.code02 = in.readString();
        this.code03 = in.readString();
        this.code04 = in.readString();
        this.code05 = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.fillPerson = in.readString();
        this.fillTime = in.readString();
        // This is the last of the 14 reads, matching the final writeValue, so nothing is left
        // unread in this bean's part of the parcel.
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<StopReportBusBean> CREATOR = new Parcelable.Creator<StopReportBusBean>() {
        @Override
        public StopReportBusBean createFromParcel(Parcel source) {
            // Android calls this when unmarshalling, and it hands off to the protected constructor
            // so the read order lives in one place.
            return new StopReportBusBean(source);
        }

        @Override
        public StopReportBusBean[] newArray(int size) {
            // Only allocates the array, with every slot null; Android fills the slots itself.
            return new StopReportBusBean[size];
        }
    };
}
