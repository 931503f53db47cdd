/*
 * Holds a short bridge or tunnel summary (id, name, code, center pile, map axis, management type
 * and length) so it can be passed between Android components as a Parcelable. Setters return this
 * for chaining, and getters return "" in place of null Strings. writeToParcel writes id and then
 * six strings, and the Parcel constructor reads them back in that same order, so any new field
 * must be added at the same position in both.
 */
package com.pelvetec.lz.model.bridgeTunnelSingin;

import android.os.Parcel;
import android.os.Parcelable;

public class EaseBridgeTunnelInfo implements Parcelable {
    private int id;

    public int getId() {
        return id;
    }

    public EaseBridgeTunnelInfo setId(int id) {
        this.id = id;
        return this;
    }

    private String name;

    public String getName() {
        return name==null?"":name;
    }

    public EaseBridgeTunnelInfo setName(String name) {
        this.name = name;
        return this;
    }

    private String code;

    public String getCode() {
        return code==null?"":code;
    }

    public EaseBridgeTunnelInfo setCode(String code) {
        this.code = code;
        return this;
    }

    private String centerPile;

    public String getCenterPile() {
        return centerPile==null?"":centerPile;
    }

    public EaseBridgeTunnelInfo setCenterPile(String centerPile) {
        this.centerPile = centerPile;
        return this;
    }

    private String mapAxis;

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public EaseBridgeTunnelInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    private String managType;

    public String getManagType() {
        return managType==null?"":managType;
    }

    public EaseBridgeTunnelInfo setManagType(String managType) {
        this.managType = managType;
        return this;
    }

    /**
     * Length is kept as a String, not a number, so any arithmetic needs the caller to parse it,
     * and an unset value reads as "".
     */
    private String length;

    public String getLength() {
        return length==null?"":length;
    }

    public EaseBridgeTunnelInfo setLength(String length) {
        this.length = length;
        return this;
    }

    public EaseBridgeTunnelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw fields are written, so a null String comes back from the round trip as null; only
        // the getters map it to "".
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.centerPile);
        dest.writeString(this.mapAxis);
        dest.writeString(this.managType);
        dest.writeString(this.length);
    }

    /**
     * Must mirror writeToParcel exactly, because reading one field out of order shifts every value
     * after it.
     */
    protected EaseBridgeTunnelInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.centerPile = in.readString();
        this.mapAxis = in.readString();
        this.managType = in.readString();
        this.length = in.readString();
    }

    /**
     * The platform finds this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EaseBridgeTunnelInfo> CREATOR = new Parcelable.Creator<EaseBridgeTunnelInfo>() {
        @Override
        public EaseBridgeTunnelInfo createFromParcel(Parcel source) {
            return new EaseBridgeTunnelInfo(source);
        }

        @Override
        public EaseBridgeTunnelInfo[] newArray(int size) {
            // The returned array's slots start out null.
            return new EaseBridgeTunnelInfo[size];
        }
    };
}
