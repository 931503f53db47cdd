/*
 * Carries the VR image data of one monitored bridge and passes it through a Parcel. The data is a
 * list of AnnexUpdateInfo entries, a URL, an image string and a list of photo strings. List
 * getters return a fresh empty list when the field is null, so changes to that list are not kept
 * unless they are passed back through a setter.
 */
package com.pelvetec.lz.model.bridgeMonitor;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片的实体类
 */
public class BridgeVRInfo implements Parcelable {

    private Integer id;
    /**
     * Primitive int, so the no-argument constructor leaves it at 0. It is written with writeInt
     * rather than writeValue because it cannot be null.
     */
    private int monitorId;
    private List<AnnexUpdateInfo> imageVrBaese64;
    private String imageVrUrl;
    private String imageVr;
    private List<String> photoList;

    public List<String> getPhotoList() {
        return photoList == null ? new ArrayList<String>() : photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public BridgeVRInfo(int monitorId) {
        this.monitorId = monitorId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(int monitorId) {
        this.monitorId = monitorId;
    }

    public List<AnnexUpdateInfo> getImageVrBaese64() {
        return imageVrBaese64 == null ? new ArrayList<AnnexUpdateInfo>() : imageVrBaese64;
    }

    public void setImageVrBaese64(List<AnnexUpdateInfo> imageVrBaese64) {
        this.imageVrBaese64 = imageVrBaese64;
    }

    public String getImageVrUrl() {
        return imageVrUrl == null ? "" : imageVrUrl;
    }

    public void setImageVrUrl(String imageVrUrl) {
        this.imageVrUrl = imageVrUrl;
    }

    public String getImageVr() {
        return imageVr == null ? "" : imageVr;
    }

    public void setImageVr(String imageVr) {
        this.imageVr = imageVr;
    }


    public BridgeVRInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each AnnexUpdateInfo in the typed list is written by its own writeToParcel and rebuilt with
     * AnnexUpdateInfo.CREATOR. A null list is written as null and read back as null, which the
     * getters then turn into empty lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.monitorId);
        dest.writeTypedList(this.imageVrBaese64);
        dest.writeString(this.imageVrUrl);
        dest.writeString(this.imageVr);
        dest.writeStringList(this.photoList);
    }

    /**
     * Reads in writeToParcel's order: id, monitorId, the typed list, the two strings, then the
     * photo list.
     */
    protected BridgeVRInfo(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monitorId = in.readInt();
        this.imageVrBaese64 = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.imageVrUrl = in.readString();
        this.imageVr = in.readString();
        this.photoList = in.createStringArrayList();
    }

    public static final Creator<BridgeVRInfo> CREATOR = new Creator<BridgeVRInfo>() {
        @Override
        public BridgeVRInfo createFromParcel(Parcel source) {
            return new BridgeVRInfo(source);
        }

        @Override
        public BridgeVRInfo[] newArray(int size) {
            return new BridgeVRInfo[size];
        }
    };
}
