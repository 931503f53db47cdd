/*
 * Holds the picture references and packing details for one monitored bridge record, and carries
 * them between Android components as a Parcelable. String getters turn a null field into an empty
 * string, but the parcel keeps nulls as they are. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.pelvetec.lz.model.bridgeMonitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桥梁监测图片info实体类
 */
public class BridgeImageBean implements Parcelable {

    /**
     * Boxed Integer, so an absent id stays null, and writeValue and readValue carry that null
     * through the parcel.
     */
    private Integer id;
    private Integer monitorId;
    private String facadePicture;
    private String deckPicture;
    private String principalPerson;
    private String packingPerson;
    private String packingTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(Integer monitorId) {
        this.monitorId = monitorId;
    }

    /**
     * Returns the stored value, or an empty string when none has been set, so callers need no null
     * check. The same holds for every String getter in this class.
     */
    public String getFacadePicture() {

        return facadePicture == null ? "" : facadePicture;
    }

    public void setFacadePicture(String facadePicture) {
        this.facadePicture = facadePicture;
    }

    public String getDeckPicture() {
        return deckPicture == null ? "" : deckPicture;
    }

    public void setDeckPicture(String deckPicture) {
        this.deckPicture = deckPicture;
    }

    public String getPrincipalPerson() {
        return principalPerson == null ? "" : principalPerson;
    }

    public void setPrincipalPerson(String principalPerson) {
        this.principalPerson = principalPerson;
    }

    public String getPackingPerson() {
        return packingPerson == null ? "" : packingPerson;
    }

    public void setPackingPerson(String packingPerson) {
        this.packingPerson = packingPerson;
    }

    public String getPackingTime() {
        return packingTime == null ? "" : packingTime;
    }

    public void setPackingTime(String packingTime) {
        this.packingTime = packingTime;
    }


    public BridgeImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id and monitorId with writeValue, which tags each value with its type and allows
     * null. It then writes the five strings in a fixed order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.monitorId);
        dest.writeString(this.facadePicture);
        dest.writeString(this.deckPicture);
        dest.writeString(this.principalPerson);
        dest.writeString(this.packingPerson);
        dest.writeString(this.packingTime);
    }

    /**
     * Reads back in the same order as writeToParcel. Swapping any two lines here would put, for
     * example, the deckPicture value into facadePicture.
     */
    protected BridgeImageBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monitorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.facadePicture = in.readString();
        this.deckPicture = in.readString();
        this.principalPerson = in.readString();
        this.packingPerson = in.readString();
        this.packingTime = in.readString();
    }

    public static final Creator<BridgeImageBean> CREATOR = new Creator<BridgeImageBean>() {
        @Override
        public BridgeImageBean createFromParcel(Parcel source) {
            return new BridgeImageBean(source);
        }

        @Override
        public BridgeImageBean[] newArray(int size) {
            return new BridgeImageBean[size];
        }
    };
}
