/*
 * Describes one camera device, with its id, online status, stream addresses in three formats, name
 * and model, and moves it across Android components as a Parcelable. Every getter maps null to an
 * empty string, and isOnline builds on getStatus. The parcel writer and reader handle the seven
 * fields in the same order.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功    能: 桥梁防汛 摄像头设备信息
 * 文件名：BridgeFloodCameraBean
 */
public class BridgeFloodCameraBean implements Parcelable {

    private String deviceId;
    private String status;
    private String hlsUrl;
    /**
     * setFlvUrl and the parcel code both refer to this capitalised name, so a rename must update
     * all of them together.
     */
    private String FlvUrl;
    private String rtmpUrl;
    private String name;
    private String model;

    /**
     * Compares against the non-null result of getStatus, so no null check is needed. An unset
     * status, or any value other than exactly "1" (for example " 1" or "online"), counts as
     * offline.
     */
    public boolean isOnline() {
        return getStatus().equals("1");
    }

    public String getFlvUrl() {
        return FlvUrl == null ? "" : FlvUrl;
    }

    public void setFlvUrl(String flvUrl) {
        FlvUrl = flvUrl;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHlsUrl() {
        return hlsUrl == null ? "" : hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl == null ? "" : rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public BridgeFloodCameraBean() {
    }

    /**
     * Leaves deviceId and FlvUrl null, so their getters return empty strings until those fields
     * are set.
     */
    public BridgeFloodCameraBean(String status, String hlsUrl, String rtmpUrl, String name, String model) {
        this.status = status;
        this.hlsUrl = hlsUrl;
        this.rtmpUrl = rtmpUrl;
        this.name = name;
        this.model = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field. Every value here is a
        // String, so a swap would not fail but would silently put values in the wrong fields.
        dest.writeString(this.deviceId);
        dest.writeString(this.status);
        dest.writeString(this.hlsUrl);
        dest.writeString(this.FlvUrl);
        dest.writeString(this.rtmpUrl);
        dest.writeString(this.name);
        dest.writeString(this.model);
    }

    protected BridgeFloodCameraBean(Parcel in) {
        this.deviceId = in.readString();
        this.status = in.readString();
        this.hlsUrl = in.readString();
        this.FlvUrl = in.readString();
        this.rtmpUrl = in.readString();
        this.name = in.readString();
        this.model = in.readString();
    }

    public static final Parcelable.Creator<BridgeFloodCameraBean> CREATOR = new Parcelable.Creator<BridgeFloodCameraBean>() {
        @Override
        public BridgeFloodCameraBean createFromParcel(Parcel source) {
            return new BridgeFloodCameraBean(source);
        }

        @Override
        public BridgeFloodCameraBean[] newArray(int size) {
            return new BridgeFloodCameraBean[size];
        }
    };
}
