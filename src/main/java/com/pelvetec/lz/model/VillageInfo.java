/*
 * Carries one village record between Android components as a Parcelable. writeToParcel writes the
 * nine fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor when an instance is unmarshalled. The String getters return "" in
 * place of null, while parceling works on the raw fields.
 */
package com.pelvetec.lz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VillageInfo implements Parcelable {
    private int areaid;
    private String townCode;
    private String townName;
    private String mapAxis;
    private String address;
    private int villageType;
    private String synopsis;
    private int pAreaid;
    private String upTownName;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * Null is only hidden on read: the field itself stays null, and writeString and readString
     * carry that null across a parcel.
     */
    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * villageType, areaid and pAreaid are ints and read as 0 when never set.
     */
    public int getVillageType() {
        return villageType;
    }

    public void setVillageType(int villageType) {
        this.villageType = villageType;
    }

    public String getSynopsis() {
        return synopsis == null ? "" : synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public int getpAreaid() {
        return pAreaid;
    }

    public void setpAreaid(int pAreaid) {
        this.pAreaid = pAreaid;
    }

    public String getUpTownName() {
        return upTownName == null ? "" : upTownName;
    }

    public void setUpTownName(String upTownName) {
        this.upTownName = upTownName;
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.address);
        dest.writeInt(this.villageType);
        dest.writeString(this.synopsis);
        dest.writeInt(this.pAreaid);
        dest.writeString(this.upTownName);
    }

    public VillageInfo() {
    }

    /**
     * Called through CREATOR.createFromParcel; each read consumes the next value in the order
     * writeToParcel wrote it.
     */
    protected VillageInfo(Parcel in) {
        this.areaid = in.readInt();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.mapAxis = in.readString();
        this.address = in.readString();
        this.villageType = in.readInt();
        this.synopsis = in.readString();
        this.pAreaid = in.readInt();
        this.upTownName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild VillageInfo instances,
     * and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<VillageInfo> CREATOR = new Parcelable.Creator<VillageInfo>() {
        @Override
        public VillageInfo createFromParcel(Parcel source) {
            return new VillageInfo(source);
        }

        @Override
        public VillageInfo[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null, to be filled by
            // the caller.
            return new VillageInfo[size];
        }
    };
}
