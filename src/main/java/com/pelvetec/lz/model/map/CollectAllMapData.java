/*
 * Map record holding a long key, a service code, three nullable Integer fields and a coordinate
 * string, passed between Android components as a Parcelable. writeToParcel, readFromParcel and the
 * Parcel constructor all use the same field order. CREATOR builds new instances through that
 * constructor, while readFromParcel refills an existing one. The two string getters return an
 * empty string for null, but the Integer getters can return null.
 */
package com.pelvetec.lz.model.map;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectAllMapData implements Parcelable {

    /**
     * Primitive long, so it is 0 when never set and is always written with writeLong.
     */
    private long keyId;
    private String dbCode; //服务code
    private Integer category;
    private Integer id;
    private Integer type;
    private String mapAxis;// 点或起点经纬度


    public CollectAllMapData() {

    }

    /**
     * Leaves keyId at 0 and dbCode and mapAxis null.
     */
    public CollectAllMapData(Integer category, Integer id, Integer type) {
        this.category = category;
        this.id = id;
        this.type = type;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getDbCode() {
        return dbCode == null ? "" : dbCode;
    }

    public void setDbCode(String dbCode) {
        this.dbCode = dbCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.keyId);
        dest.writeString(this.dbCode);
        // writeValue is used for the Integer fields because they may be null. Passing them to
        // writeInt would unbox null and throw, while readValue gives null back.
        dest.writeValue(this.category);
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeString(this.mapAxis);
    }

    /**
     * Overwrites all six fields of this instance from the parcel, and must read them in exactly
     * the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.keyId = source.readLong();
        this.dbCode = source.readString();
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mapAxis = source.readString();
    }

    protected CollectAllMapData(Parcel in) {
        this.keyId = in.readLong();
        this.dbCode = in.readString();
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mapAxis = in.readString();
    }

    public static final Parcelable.Creator<CollectAllMapData> CREATOR = new Parcelable.Creator<CollectAllMapData>() {
        @Override
        public CollectAllMapData createFromParcel(Parcel source) {
            return new CollectAllMapData(source);
        }

        @Override
        public CollectAllMapData[] newArray(int size) {
            return new CollectAllMapData[size];
        }
    };
}
