/*
 * Describes one camera: device and channel ids, monitor details and a nested CaptureVideoStream
 * holding its stream addresses. It travels as a Parcelable, with the nested stream written as a
 * parcelable inside the parent's parcel. Every string getter returns "" for null, while the stream
 * getter can return null.
 */
package com.pelvetec.lz.model.holdLawCapture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 摄像头信息
 */
public class CameraInfoBean implements Parcelable {

    /**
     * deviceId : string
     * monitorPersion : string
     * monitorAxis : string
     * monitorName : string
     * videoChannelId : string
     * videoStream : {"rtmp":"string","wsFlv":"string"}
     */

    private String deviceId;
    /**
     * videoChannelId is also held by CaptureCarBean, which lets a capture be matched to a camera
     * by equal strings.
     */
    private String videoChannelId;
    private String monitorPersion;
    private String monitorAxis;
    private String monitorName;
    private CaptureVideoStream videoStream;

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVideoChannelId() {
        return videoChannelId == null ? "" : videoChannelId;
    }

    public void setVideoChannelId(String videoChannelId) {
        this.videoChannelId = videoChannelId;
    }

    public String getMonitorPersion() {
        return monitorPersion == null ? "" : monitorPersion;
    }

    public void setMonitorPersion(String monitorPersion) {
        this.monitorPersion = monitorPersion;
    }

    public String getMonitorAxis() {
        return monitorAxis == null ? "" : monitorAxis;
    }

    public void setMonitorAxis(String monitorAxis) {
        this.monitorAxis = monitorAxis;
    }

    public String getMonitorName() {
        return monitorName == null ? "" : monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    /**
     * Returns null when no stream was set or parsed, so check it before reading rtmp or wsFlv.
     */
    public CaptureVideoStream getVideoStream() {
        return videoStream;
    }

    public void setVideoStream(CaptureVideoStream videoStream) {
        this.videoStream = videoStream;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order differs from the field order in the comment above; only the read order in
        // the parcel constructor has to match this sequence.
        dest.writeString(this.deviceId);
        dest.writeString(this.videoChannelId);
        dest.writeString(this.monitorPersion);
        dest.writeString(this.monitorAxis);
        dest.writeString(this.monitorName);
        // writeParcelable records the concrete class before the contents and accepts null, so a
        // missing stream reads back as null.
        dest.writeParcelable(this.videoStream, flags);
    }

    public CameraInfoBean() {
    }

    protected CameraInfoBean(Parcel in) {
        this.deviceId = in.readString();
        this.videoChannelId = in.readString();
        this.monitorPersion = in.readString();
        this.monitorAxis = in.readString();
        this.monitorName = in.readString();
        // The class loader lets the parcel resolve CaptureVideoStream by the class name written
        // alongside it.
        this.videoStream = in.readParcelable(CaptureVideoStream.class.getClassLoader());
    }

    public static final Parcelable.Creator<CameraInfoBean> CREATOR = new Parcelable.Creator<CameraInfoBean>() {
        @Override
        public CameraInfoBean createFromParcel(Parcel source) {
            return new CameraInfoBean(source);
        }

        @Override
        public CameraInfoBean[] newArray(int size) {
            return new CameraInfoBean[size];
        }
    };
}
