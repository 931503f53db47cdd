/*
 * Holds the latest inspection status of a monitored bridge and passes it through a Parcel. The
 * data covers the inspection time and result, the rating, the condition of each structural part,
 * maintenance, handling and the next inspection time. String getters replace null with an empty
 * string, while id and monitorId stay boxed and may be null. open is a plain boolean flag with a
 * setter, carried through the parcel with the rest.
 */
package com.pelvetec.lz.model.bridgeMonitor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桥梁监测-近期状况
 */
public class BridgeMonitorNearStatusBean implements Parcelable {

    /**
     * Declared first but written to the parcel last. writeToParcel and the Parcel constructor must
     * agree on parcel order, not declaration order.
     */
    private boolean open;
    private Integer id;
    private Integer monitorId;
    private String examineTime;
    private String examine;
    private String evaluateLevel;
    private String abutment;
    private String pierBasics;
    private String foundation;
    private String superstructure;
    private String bearing;
    private String maintain;
    private String punish;
    private String nextTime;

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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Returns an empty string when unset. The field itself stays null and is written to the parcel
     * as null.
     */
    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public String getExamine() {
        return examine == null ? "" : examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public String getEvaluateLevel() {
        return evaluateLevel == null ? "" : evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getAbutment() {
        return abutment == null ? "" : abutment;
    }

    public void setAbutment(String abutment) {
        this.abutment = abutment;
    }

    public String getPierBasics() {
        return pierBasics == null ? "" : pierBasics;
    }

    public void setPierBasics(String pierBasics) {
        this.pierBasics = pierBasics;
    }

    public String getFoundation() {
        return foundation == null ? "" : foundation;
    }

    public void setFoundation(String foundation) {
        this.foundation = foundation;
    }

    public String getSuperstructure() {
        return superstructure == null ? "" : superstructure;
    }

    public void setSuperstructure(String superstructure) {
        this.superstructure = superstructure;
    }

    public String getBearing() {
        return bearing == null ? "" : bearing;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public String getMaintain() {
        return maintain == null ? "" : maintain;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
    }

    public String getPunish() {
        return punish == null ? "" : punish;
    }

    public void setPunish(String punish) {
        this.punish = punish;
    }

    public String getNextTime() {
        return nextTime == null ? "" : nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public BridgeMonitorNearStatusBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two boxed ids with writeValue and the eleven strings in declaration order. It
     * then writes open as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.monitorId);
        dest.writeString(this.examineTime);
        dest.writeString(this.examine);
        dest.writeString(this.evaluateLevel);
        dest.writeString(this.abutment);
        dest.writeString(this.pierBasics);
        dest.writeString(this.foundation);
        dest.writeString(this.superstructure);
        dest.writeString(this.bearing);
        dest.writeString(this.maintain);
        dest.writeString(this.punish);
        dest.writeString(this.nextTime);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, ending with open. Reading open
     * first, where it is declared, would misread the stream and corrupt every field after it.
     */
    protected BridgeMonitorNearStatusBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.monitorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineTime = in.readString();
        this.examine = in.readString();
        this.evaluateLevel = in.readString();
        this.abutment = in.readString();
        this.pierBasics = in.readString();
        this.foundation = in.readString();
        this.superstructure = in.readString();
        this.bearing = in.readString();
        this.maintain = in.readString();
        this.punish = in.readString();
        this.nextTime = in.readString();
        // Non-zero means true, matching the 1 that writeToParcel writes for an open record.
        this.open = in.readByte() != 0;
    }

    /**
     * Creator that Android calls to rebuild an instance from a Parcel or to allocate an array of
     * the given length.
     */
    public static final Creator<BridgeMonitorNearStatusBean> CREATOR = new Creator<BridgeMonitorNearStatusBean>() {
        @Override
        public BridgeMonitorNearStatusBean createFromParcel(Parcel source) {
            return new BridgeMonitorNearStatusBean(source);
        }

        @Override
        public BridgeMonitorNearStatusBean[] newArray(int size) {
            return new BridgeMonitorNearStatusBean[size];
        }
    };
}
