/*
 * Holds one funding entry, meaning area, name, year, pile range, distance, content, upDown text,
 * fund and an optional subtotal, and passes it between Android components as a Parcelable. Its
 * fields match RCFundsInfo except that type, surfaceType and lane are absent and content is added.
 * Text getters return "" for null, while the boxed fields pass null through. writeToParcel and the
 * Parcel constructor must process the 14 fields in one shared order.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityInfo implements Parcelable {

    private int id;
    private int areaid;
    private String areaName;
    private String name;
    private int year;
    private String rdPathCode;
    /**
     * Boxed pile bounds stay null when absent. distance is a separate int that is stored as given
     * and never derived from them here.
     */
    private Integer startPile;
    private Integer endPile;
    private int distance;
    private String content;
    private String upDown;
    private double fund;
    private String remark;
    /**
     * Null until set, while fund is a primitive that defaults to 0.0. Callers must check subTotal
     * before unboxing.
     */
    private Double subTotal;

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        // Like the other text getters here, this turns null into "" so the value can be shown
        // without a null check.
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public Integer getStartPile() {
        return startPile;
    }

    public void setStartPile(Integer startPile) {
        this.startPile = startPile;
    }

    public Integer getEndPile() {
        return endPile;
    }

    public void setEndPile(Integer endPile) {
        this.endPile = endPile;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUpDown() {
        return upDown == null ? "" : upDown;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }

    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SecurityInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes year before name and content after distance, which differs from the field
        // declaration order. The constructor reads in this same sequence, and reordering either
        // side alone shifts every later field.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.year);
        dest.writeString(this.name);
        dest.writeString(this.rdPathCode);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeInt(this.distance);
        dest.writeString(this.content);
        dest.writeString(this.upDown);
        dest.writeDouble(this.fund);
        dest.writeString(this.remark);
        dest.writeValue(this.subTotal);
    }

    protected SecurityInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.year = in.readInt();
        this.name = in.readString();
        this.rdPathCode = in.readString();
        // readValue returns Object, so the piles are cast to Integer. A null that was written
        // comes back as null.
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = in.readInt();
        this.content = in.readString();
        this.upDown = in.readString();
        this.fund = in.readDouble();
        this.remark = in.readString();
        this.subTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Creator resolves to the nested Parcelable.Creator through the implemented interface. Android
     * finds this field by name to rebuild SecurityInfo from a Parcel.
     */
    public static final Creator<SecurityInfo> CREATOR = new Creator<SecurityInfo>() {
        @Override
        public SecurityInfo createFromParcel(Parcel source) {
            return new SecurityInfo(source);
        }

        @Override
        public SecurityInfo[] newArray(int size) {
            return new SecurityInfo[size];
        }
    };
}
