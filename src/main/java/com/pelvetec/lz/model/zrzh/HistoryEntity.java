/*
 * Holds one history record as a mutable bean that can be carried through an Android Parcel.
 * Setters fill it and getters read it. writeToParcel and the protected Parcel constructor, reached
 * through CREATOR, copy the fields in declaration order. Most String getters swap null for "", but
 * getTriggerFactorOther returns the raw value, which can be null. Every numeric field is a
 * primitive, so unset values read as 0 and no numeric value can be null.
 */
package com.pelvetec.lz.model.zrzh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史信息
 */
public class HistoryEntity implements Parcelable {
    private int isDisaster;
    /**
     * A primitive long, so an unset value is 0L; it is written with writeLong and round-trips
     * unchanged.
     */
    private long lastTime;
    private int times;
    private int disconnect;
    private String hazardObject;
    private String hazardObjectOther;

    private int harmDegree;
    private int treatment;

    private int mudFlowType;
    private float length;
    private float width;
    private float thickness;

    private int triggerFactor;
    private String triggerFactorOther;

    private int hazardForm;
    private String hazardFormOther;

    private int terrain;
    private String waterDamagePart;
    private String waterDamagePartOther;
    private String waterDamageType;
    private String waterDamageTypeOther;

    public int getIsDisaster() {
        return isDisaster;
    }

    public void setIsDisaster(int isDisaster) {
        this.isDisaster = isDisaster;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getDisconnect() {
        return disconnect;
    }

    public void setDisconnect(int disconnect) {
        this.disconnect = disconnect;
    }

    public String getHazardObject() {
        return hazardObject == null ? "" : hazardObject;
    }

    public void setHazardObject(String hazardObject) {
        this.hazardObject = hazardObject;
    }

    public String getHazardObjectOther() {
        return hazardObjectOther == null ? "" : hazardObjectOther;
    }

    public void setHazardObjectOther(String hazardObjectOther) {
        this.hazardObjectOther = hazardObjectOther;
    }

    public int getHarmDegree() {
        return harmDegree;
    }

    public void setHarmDegree(int harmDegree) {
        this.harmDegree = harmDegree;
    }

    public int getTreatment() {
        return treatment;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
    }

    public int getMudFlowType() {
        return mudFlowType;
    }

    public void setMudFlowType(int mudFlowType) {
        this.mudFlowType = mudFlowType;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    public int getTriggerFactor() {
        return triggerFactor;
    }

    public void setTriggerFactor(int triggerFactor) {
        this.triggerFactor = triggerFactor;
    }

    public String getTriggerFactorOther() {
        // Unlike the other String getters in this class, this returns the field as stored, so a
        // caller can receive null and must check for it.
        return triggerFactorOther;
    }

    public void setTriggerFactorOther(String triggerFactorOther) {
        this.triggerFactorOther = triggerFactorOther;
    }

    public int getHazardForm() {
        return hazardForm;
    }

    public void setHazardForm(int hazardForm) {
        this.hazardForm = hazardForm;
    }

    /**
     * Maps a null field to "" so callers need no null check; the Parcel still carries the raw
     * null.
     */
    public String getHazardFormOther() {
        return hazardFormOther == null ? "" : hazardFormOther;
    }

    public void setHazardFormOther(String hazardFormOther) {
        this.hazardFormOther = hazardFormOther;
    }

    public int getTerrain() {
        return terrain;
    }

    public void setTerrain(int terrain) {
        this.terrain = terrain;
    }

    public String getWaterDamagePart() {
        return waterDamagePart == null ? "" : waterDamagePart;
    }

    public void setWaterDamagePart(String waterDamagePart) {
        this.waterDamagePart = waterDamagePart;
    }

    public String getWaterDamagePartOther() {
        return waterDamagePartOther == null ? "" : waterDamagePartOther;
    }

    public void setWaterDamagePartOther(String waterDamagePartOther) {
        this.waterDamagePartOther = waterDamagePartOther;
    }

    public String getWaterDamageType() {
        return waterDamageType == null ? "" : waterDamageType;
    }

    public void setWaterDamageType(String waterDamageType) {
        this.waterDamageType = waterDamageType;
    }

    public String getWaterDamageTypeOther() {
        return waterDamageTypeOther == null ? "" : waterDamageTypeOther;
    }

    public void setWaterDamageTypeOther(String waterDamageTypeOther) {
        this.waterDamageTypeOther = waterDamageTypeOther;
    }

    /**
     * Leaves primitives at 0 and Strings at null. Every String getter except getTriggerFactorOther
     * reports that null as "".
     */
    public HistoryEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, since
        // Parcel keeps no field names. Both currently follow declaration order, which is the
        // simplest way to keep them aligned when adding a field.
        dest.writeInt(this.isDisaster);
        // writeLong keeps all 64 bits, and readLong at the same position restores them. Reading
        // this slot with readInt would misalign every value after it.
        dest.writeLong(this.lastTime);
        dest.writeInt(this.times);
        dest.writeInt(this.disconnect);
        dest.writeString(this.hazardObject);
        dest.writeString(this.hazardObjectOther);
        dest.writeInt(this.harmDegree);
        dest.writeInt(this.treatment);
        dest.writeInt(this.mudFlowType);
        dest.writeFloat(this.length);
        dest.writeFloat(this.width);
        dest.writeFloat(this.thickness);
        dest.writeInt(this.triggerFactor);
        // writeString and readString keep a null as null. Because this field's getter does not
        // substitute "", that null reaches callers after unparceling.
        dest.writeString(this.triggerFactorOther);
        dest.writeInt(this.hazardForm);
        dest.writeString(this.hazardFormOther);
        dest.writeInt(this.terrain);
        dest.writeString(this.waterDamagePart);
        dest.writeString(this.waterDamagePartOther);
        dest.writeString(this.waterDamageType);
        dest.writeString(this.waterDamageTypeOther);
    }

    /**
     * Invoked by CREATOR to rebuild an instance. Each read takes the next value in the order
     * writeToParcel produced it, so a missing or extra read shifts every later field.
     */
    protected HistoryEntity(Parcel in) {
        this.isDisaster = in.readInt();
        this.lastTime = in.readLong();
        this.times = in.readInt();
        this.disconnect = in.readInt();
        this.hazardObject = in.readString();
        this.hazardObjectOther = in.readString();
        this.harmDegree = in.readInt();
        this.treatment = in.readInt();
        this.mudFlowType = in.readInt();
        this.length = in.readFloat();
        this.width = in.readFloat();
        this.thickness = in.readFloat();
        this.triggerFactor = in.readInt();
        this.triggerFactorOther = in.readString();
        this.hazardForm = in.readInt();
        this.hazardFormOther = in.readString();
        this.terrain = in.readInt();
        this.waterDamagePart = in.readString();
        this.waterDamagePartOther = in.readString();
        this.waterDamageType = in.readString();
        this.waterDamageTypeOther = in.readString();
    }

    /**
     * Android looks up this public static field by name when it recreates a HistoryEntity from a
     * Parcel, for example from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<HistoryEntity> CREATOR = new Parcelable.Creator<HistoryEntity>() {
        @Override
        public HistoryEntity createFromParcel(Parcel source) {
            return new HistoryEntity(source);
        }

        @Override
        public HistoryEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new HistoryEntity[size];
        }
    };
}
