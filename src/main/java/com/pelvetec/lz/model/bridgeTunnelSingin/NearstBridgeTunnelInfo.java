/*
 * Describes a bridge or tunnel as a nearby candidate: its identifying and location fields plus a
 * distance and an inspection flag. As a Parcelable, writeToParcel and the Parcel constructor
 * handle seven strings, then the double distance, then the int flag, in that order. String getters
 * return "" for null. Most setters chain by returning this, while setTownCode, setTownName and
 * setCenterPile return void.
 */
package com.pelvetec.lz.model.bridgeTunnelSingin;

import android.os.Parcel;
import android.os.Parcelable;

public class NearstBridgeTunnelInfo implements Parcelable {
    private String name;

    public String getName() {
        return name==null?"":name;
    }

    public NearstBridgeTunnelInfo setName(String name) {
        this.name = name;
        return this;
    }

    private String code;

    public String getCode() {
        return code==null?"":code;
    }

    public NearstBridgeTunnelInfo setCode(String code) {
        this.code = code;
        return this;
    }

    private String rdPathCode;

    public String getRdPathCode() {
        return rdPathCode==null?"":rdPathCode;
    }

    public NearstBridgeTunnelInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    private String townCode;

    public String getTownCode() {
        return townCode==null?"":townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    private String townName;

    public String getTownName() {
        return townName==null?"":townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    private String centerPile;

    public String getCenterPile() {
        return centerPile==null?"":centerPile;
    }

    public void setCenterPile(String centerPile) {
        this.centerPile = centerPile;
    }

    private String mapAxis;

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public NearstBridgeTunnelInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    /**
     * Primitive double that stays 0.0 until set; this class does not fix its unit.
     */
    private double distance;

    public double getDistance() {
        return distance;
    }

    public NearstBridgeTunnelInfo setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    /**
     * Stored as an int and exposed two ways: getIsInspect returns the raw number and isInspect
     * gives the boolean view.
     */
    private int isInspect;

    public int getIsInspect() {
        return isInspect;
    }

    /**
     * True only when the stored value equals 1. A value of 0 gives false, and so does any other
     * value such as 2 or -1.
     */
    public boolean isInspect() {
        return isInspect == 1 ? true : false;
    }

    public NearstBridgeTunnelInfo setIsInspect(int isInspect) {
        this.isInspect = isInspect;
        return this;
    }

    /**
     * Leaves distance at 0.0 and isInspect at 0, so isInspect() starts out false.
     */
    public NearstBridgeTunnelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.centerPile);
        dest.writeString(this.mapAxis);
        // The double and the int come after all the strings, and the constructor below reads them
        // at the same positions. Writing them in the other order without changing the reads would
        // give wrong values for both.
        dest.writeDouble(this.distance);
        dest.writeInt(this.isInspect);
    }

    /**
     * Reads in the same order as writeToParcel: seven strings first, then distance, then the flag.
     */
    protected NearstBridgeTunnelInfo(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.rdPathCode = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.centerPile = in.readString();
        this.mapAxis = in.readString();
        this.distance = in.readDouble();
        this.isInspect = in.readInt();
    }

    /**
     * The platform looks up this public static CREATOR by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<NearstBridgeTunnelInfo> CREATOR = new Parcelable.Creator<NearstBridgeTunnelInfo>() {
        @Override
        public NearstBridgeTunnelInfo createFromParcel(Parcel source) {
            return new NearstBridgeTunnelInfo(source);
        }

        @Override
        public NearstBridgeTunnelInfo[] newArray(int size) {
            return new NearstBridgeTunnelInfo[size];
        }
    };

}
