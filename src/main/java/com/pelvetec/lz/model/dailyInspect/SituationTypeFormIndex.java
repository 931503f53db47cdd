/*
 * One slot of a SituationTypeForm: the degree it belongs to (typeId), its 1-based position
 * indexNo, an optional distance in meters, and whether the slot may be chosen. The three
 * constructors cover a bare slot, a slot with an explicit enable state, and a slot prefilled with
 * meters from stored positions. id and infoId are set only through their setters. All six fields
 * are written to and read from a Parcel in the same order.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表单下标
 */
public class SituationTypeFormIndex implements Parcelable {
    /**
     * Nullable ids that no constructor sets; writeValue keeps their null state across a Parcel.
     */
    private Integer id;
    private Integer infoId;
    /**
     * 损坏程度ID
     */
    private int typeId;
    /**
     * 下标号
     */
    private Integer indexNo;
    /**
     * 距离 m
     */
    private Double meters;
    /**
     * 是否可选择
     */
    private boolean enable = true;

    public SituationTypeFormIndex(int typeId, Integer indexNo) {
        this.typeId = typeId;
        this.indexNo = indexNo;
    }

    /**
     * Used when rebuilding slots from stored positions: meters carries the recorded distance, and
     * enable comes from the caller's range test.
     */
    public SituationTypeFormIndex(int typeId, Integer indexNo, Double meters, boolean enable) {
        this.typeId = typeId;
        this.indexNo = indexNo;
        this.meters = meters;
        this.enable = enable;
    }

    /**
     * Leaves meters null; SituationType uses this constructor for its default empty slots.
     */
    public SituationTypeFormIndex(int typeId, Integer indexNo, boolean enable) {
        this.typeId = typeId;
        this.indexNo = indexNo;
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Integer getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(Integer indexNo) {
        this.indexNo = indexNo;
    }

    public Double getMeters() {
        return meters;
    }

    public void setMeters(Double meters) {
        this.meters = meters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed Integer and Double fields go through writeValue so null values are preserved,
        // typeId is a primitive int, and enable becomes a single byte. The constructor below reads
        // all six in this same order.
        dest.writeValue(this.id);
        dest.writeValue(this.infoId);
        dest.writeInt(this.typeId);
        dest.writeValue(this.indexNo);
        dest.writeValue(this.meters);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    protected SituationTypeFormIndex(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.infoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeId = in.readInt();
        this.indexNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.meters = (Double) in.readValue(Double.class.getClassLoader());
        this.enable = in.readByte() != 0;
    }

    public static final Creator<SituationTypeFormIndex> CREATOR = new Creator<SituationTypeFormIndex>() {
        @Override
        public SituationTypeFormIndex createFromParcel(Parcel source) {
            return new SituationTypeFormIndex(source);
        }

        @Override
        public SituationTypeFormIndex[] newArray(int size) {
            return new SituationTypeFormIndex[size];
        }
    };
}
