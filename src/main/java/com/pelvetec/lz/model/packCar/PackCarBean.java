/*
 * Holds one record made of area and user numbers, a car number, a sub-type, start and end
 * positions, twelve code strings, times and a filler, and passes it between Android components as
 * a Parcelable. The setters store values exactly as given. Each String getter turns a stored null
 * into an empty string, while the boxed id and createTime getters can still return null.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, and CREATOR
 * is what Android uses to rebuild an instance from a Parcel.
 */
package com.pelvetec.lz.model.packCar;

import android.os.Parcel;
import android.os.Parcelable;

public class PackCarBean implements Parcelable {
    /**
     * Boxed so an unset id stays null rather than 0, which is why it is parcelled with writeValue
     * instead of writeInt.
     */
    private Integer id;
    private int areaid;
    private int userId;
    private String carNum;
    private int subType;
    private String startPosition;
    private String endPosition;
    private String code01;
    private String code02;
    private String code03;
    private String code04;
    private String code05;
    private String code06;
    private String code07;
    private String code08;
    private String code09;
    private String code010;
    private String code011;
    private String code012;
    private String startTime;
    private String endTime;
    private String fillPerson;
    private String fillTime;
    /**
     * Boxed like id, so a null createTime survives a Parcel round trip.
     */
    private Long createTime;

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
        // A carNum that was never set, or that came back from the Parcel as null, yields "" here,
        // but the field itself stays null.
        return carNum == null ? "" : carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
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

    /**
     * Unlike the String getters, this passes null straight through, so callers that unbox it to
     * long must check for null first.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Lets code build an empty bean and fill it with setters; ints start at 0 and references at
     * null.
     */
    public PackCarBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors; only ints, Strings and boxed
        // numbers are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format. The Parcel constructor must read each value back at the
        // same position with the matching call, so adding, removing or reordering a field means
        // changing both methods together.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeInt(this.userId);
        dest.writeString(this.carNum);
        dest.writeInt(this.subType);
        dest.writeString(this.startPosition);
        dest.writeString(this.endPosition);
        dest.writeString(this.code01);
        dest.writeString(this.code02);
        dest.writeString(this.code03);
        dest.writeString(this.code04);
        dest.writeString(this.code05);
        dest.writeString(this.code06);
        dest.writeString(this.code07);
        dest.writeString(this.code08);
        dest.writeString(this.code09);
        dest.writeString(this.code010);
        dest.writeString(this.code011);
        dest.writeString(this.code012);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.fillPerson);
        dest.writeString(this.fillTime);
        dest.writeValue(this.createTime);
    }

    protected PackCarBean(Parcel in) {
        // readValue returns the Integer written earlier or null, and the cast keeps a missing id
        // as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        // These reads mirror writeToParcel one for one. For example, reading subType before carNum
        // would take the String slot as an int and shift every later field.
        this.areaid = in.readInt();
        this.userId = in.readInt();
        this.carNum = in.readString();
        this.subType = in.readInt();
        this.startPosition = in.readString();
        this.endPosition = in.readString();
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
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.fillPerson = in.readString();
        this.fillTime = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so renaming
     * or removing it stops PackCarBean from being read back from a Parcel.
     */
    public static final Parcelable.Creator<PackCarBean> CREATOR = new Parcelable.Creator<PackCarBean>() {
        @Override
        public PackCarBean createFromParcel(Parcel source) {
            return new PackCarBean(source);
        }

        @Override
        public PackCarBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for when Android unparcels arrays
            // of this type.
            return new PackCarBean[size];
        }
    };
}
