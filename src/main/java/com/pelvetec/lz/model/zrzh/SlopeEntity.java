/*
 * Holds a slope's height, gradient and structure type and carries them through Parcel, writing and
 * reading height, slope and structureType in that order.
 */
package com.pelvetec.lz.model.zrzh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 边坡参数：坡高、坡度与坡体结构
 */
public class SlopeEntity implements Parcelable {

    private float height;//坡高
    private float slope;//坡度
    /**
     * An int code; this class does not check its range.
     */
    private int structureType;//坡体结构

    public SlopeEntity() {
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getSlope() {
        return slope;
    }

    public void setSlope(float slope) {
        this.slope = slope;
    }

    public int getStructureType() {
        return structureType;
    }

    public void setStructureType(int structureType) {
        this.structureType = structureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two floats cannot be told apart in the parcel, so swapping their order here or in
        // the Parcel constructor would silently exchange height and slope.
        dest.writeFloat(this.height);
        dest.writeFloat(this.slope);
        dest.writeInt(this.structureType);
    }

    protected SlopeEntity(Parcel in) {
        // Must follow writeToParcel exactly: float, float, int.
        this.height = in.readFloat();
        this.slope = in.readFloat();
        this.structureType = in.readInt();
    }

    public static final Parcelable.Creator<SlopeEntity> CREATOR = new Parcelable.Creator<SlopeEntity>() {
        @Override
        public SlopeEntity createFromParcel(Parcel source) {
            return new SlopeEntity(source);
        }

        @Override
        public SlopeEntity[] newArray(int size) {
            return new SlopeEntity[size];
        }
    };
}
