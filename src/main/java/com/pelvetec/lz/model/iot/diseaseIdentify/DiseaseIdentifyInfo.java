/*
 * Stores one disease-identification record: the image, the place as address and area name, the
 * time and the coordinates. It is a Parcelable, and writeToParcel and the Parcel constructor
 * handle the six fields in one fixed order: three strings, then the long time, then latitude and
 * longitude. A new field must be written and read at the same position in both.
 */
package com.pelvetec.lz.model.iot.diseaseIdentify;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病害识别记录：image 为识别图片，createTime 为识别时间
 */
public class DiseaseIdentifyInfo implements Parcelable {

    private String image;
    private String address;
    private String areaName;
    /**
     * A plain long whose unit this class never sets or checks.
     */
    private long createTime;
    /**
     * Primitive doubles, so a record without coordinates reads as 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public DiseaseIdentifyInfo() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.address);
        dest.writeString(this.areaName);
        dest.writeLong(this.createTime);
        // Latitude goes before longitude, and the constructor reads them in that same order.
        // Swapping one side silently exchanges the two values, since both are doubles and no error
        // is raised.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected DiseaseIdentifyInfo(Parcel in) {
        // A string written as null is read back as null, and these getters return it unchanged.
        this.image = in.readString();
        this.address = in.readString();
        this.areaName = in.readString();
        this.createTime = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<DiseaseIdentifyInfo> CREATOR = new Parcelable.Creator<DiseaseIdentifyInfo>() {
        @Override
        public DiseaseIdentifyInfo createFromParcel(Parcel source) {
            return new DiseaseIdentifyInfo(source);
        }

        @Override
        public DiseaseIdentifyInfo[] newArray(int size) {
            return new DiseaseIdentifyInfo[size];
        }
    };
}
