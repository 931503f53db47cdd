/*
 * Carries a device's name, model, id, readings, picture address and update time, all as strings,
 * and passes them between Android components as a Parcelable. Each getter returns an empty string
 * for a null field, so callers can print or compare without null checks. The parcel, however,
 * carries the raw values, nulls included. The nine fields are written and read in one fixed order.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功    能: 桥梁防汛实体
 * 文件名：BridgeFloodDeviceBean
 */
public class BridgeFloodDeviceBean implements Parcelable {

    private String name;
    private String model;
    private String deviceid;
    /**
     * Readings are kept as the text received, not as numbers. Parse them where they are used, and
     * expect an empty string when a reading is absent.
     */
    private String liquid;
    private String voltage;
    private String tall;
    private String signal;
    private String pictureUrl;
    private String upDateTime;

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getLiquid() {
        return liquid == null ? "" : liquid;
    }

    public void setLiquid(String liquid) {
        this.liquid = liquid;
    }

    public String getVoltage() {
        return voltage == null ? "" : voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getTall() {
        return tall == null ? "" : tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getSignal() {
        return signal == null ? "" : signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getUpDateTime() {
        return upDateTime == null ? "" : upDateTime;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }

    public BridgeFloodDeviceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same order as the Parcel constructor. All nine values are strings, so a
        // mismatch would not throw; it would place values in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.model);
        dest.writeString(this.deviceid);
        dest.writeString(this.liquid);
        dest.writeString(this.voltage);
        dest.writeString(this.tall);
        dest.writeString(this.signal);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.upDateTime);
    }

    /**
     * Rebuilds the fields strictly in write order. A null written by writeString is read back as
     * null, which the getters then turn into an empty string.
     */
    protected BridgeFloodDeviceBean(Parcel in) {
        this.name = in.readString();
        this.model = in.readString();
        this.deviceid = in.readString();
        this.liquid = in.readString();
        this.voltage = in.readString();
        this.tall = in.readString();
        this.signal = in.readString();
        this.pictureUrl = in.readString();
        this.upDateTime = in.readString();
    }

    /**
     * Android finds this static factory by name; without it the object cannot be read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<BridgeFloodDeviceBean> CREATOR = new Parcelable.Creator<BridgeFloodDeviceBean>() {
        @Override
        public BridgeFloodDeviceBean createFromParcel(Parcel source) {
            return new BridgeFloodDeviceBean(source);
        }

        @Override
        public BridgeFloodDeviceBean[] newArray(int size) {
            return new BridgeFloodDeviceBean[size];
        }
    };
}
