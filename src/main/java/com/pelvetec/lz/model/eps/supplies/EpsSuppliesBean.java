/*
 * Holds one record of emergency supplies: an id, batch, device name, origin and current address,
 * shipment, arrival and disinfection times, who disinfected it, a remark and an image URL. Times
 * are kept as strings, and every string getter returns an empty string instead of null, so views
 * can bind the values directly. The record travels between Android components as a Parcelable,
 * with the int id written first and the ten strings after it in a fixed order that the Parcel
 * constructor repeats.
 */
package com.pelvetec.lz.model.eps.supplies;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应急物资
 */

public class EpsSuppliesBean implements Parcelable {

    private int id;
    private String batch;
    private String deviceName;
    private String sourceAddress;
    private String address;
    /**
     * The times are plain strings; this class does no parsing or format checking on them.
     */
    private String shipmentsTime;
    private String arrivalTime;
    private String disinfectionTime;
    private String disinfectionPerson;
    private String remark;
    private String imageUrl;

    public String getImageUrl() {
        // Null becomes an empty string, so callers cannot tell an unset URL from an empty one.
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBatch() {
        return batch == null ? "" : batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSourceAddress() {
        return sourceAddress == null ? "" : sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShipmentsTime() {
        return shipmentsTime == null ? "" : shipmentsTime;
    }

    public void setShipmentsTime(String shipmentsTime) {
        this.shipmentsTime = shipmentsTime;
    }

    public String getArrivalTime() {
        return arrivalTime == null ? "" : arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDisinfectionTime() {
        return disinfectionTime == null ? "" : disinfectionTime;
    }

    public void setDisinfectionTime(String disinfectionTime) {
        this.disinfectionTime = disinfectionTime;
    }

    public String getDisinfectionPerson() {
        return disinfectionPerson == null ? "" : disinfectionPerson;
    }

    public void setDisinfectionPerson(String disinfectionPerson) {
        this.disinfectionPerson = disinfectionPerson;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public EpsSuppliesBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip as null while the getters still present them as empty strings.
        dest.writeInt(this.id);
        dest.writeString(this.batch);
        dest.writeString(this.deviceName);
        dest.writeString(this.sourceAddress);
        dest.writeString(this.address);
        dest.writeString(this.shipmentsTime);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.disinfectionTime);
        dest.writeString(this.disinfectionPerson);
        dest.writeString(this.remark);
        // imageUrl is written last even though it is declared first, so the constructor must also
        // read it last.
        dest.writeString(this.imageUrl);
    }

    protected EpsSuppliesBean(Parcel in) {
        // Each read must match the write at the same position. A new field has to be added at the
        // same spot on both sides, or every later string shifts into the wrong field.
        this.id = in.readInt();
        this.batch = in.readString();
        this.deviceName = in.readString();
        this.sourceAddress = in.readString();
        this.address = in.readString();
        this.shipmentsTime = in.readString();
        this.arrivalTime = in.readString();
        this.disinfectionTime = in.readString();
        this.disinfectionPerson = in.readString();
        this.remark = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * The framework uses this to rebuild instances and arrays from a Parcel, for example when a
     * record is passed in an Intent extra.
     */
    public static final Parcelable.Creator<EpsSuppliesBean> CREATOR = new Parcelable.Creator<EpsSuppliesBean>() {
        @Override
        public EpsSuppliesBean createFromParcel(Parcel source) {
            return new EpsSuppliesBean(source);
        }

        @Override
        public EpsSuppliesBean[] newArray(int size) {
            return new EpsSuppliesBean[size];
        }
    };
}
