/*
 * Holds one patrol session: a status, mileage and duration as doubles, four strings for the
 * recorder name, begin and finish times and track, plus a selection flag. Because the selection
 * flag is written into the parcel too, an item marked selected is still selected after passing
 * through a Bundle or Intent. Null strings read as "" through the getters, and the numbers default
 * to 0.
 */
package com.pelvetec.lz.model.ClockIn;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockInRecordChildInfo implements Parcelable {

    private int status;
    /**
     * Both doubles are stored exactly as set; the class does no unit conversion or rounding.
     */
    private double patrolMileage;
    private double patrolTime;
    private String recorderName;
    private String beginTime;
    private String finishTime;
    /**
     * Kept as an opaque string; the class never parses it.
     */
    private String track;
    /**
     * The flag is read through isSelect() and written through setSelect; it sits alongside the
     * data fields and travels in the parcel.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecorderName() {
        return recorderName == null ? "" : recorderName;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }

    public String getBeginTime() {
        return beginTime == null ? "" : beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getFinishTime() {
        return finishTime == null ? "" : finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public double getPatrolMileage() {
        return patrolMileage;
    }

    public void setPatrolMileage(double patrolMileage) {
        this.patrolMileage = patrolMileage;
    }

    public double getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(double patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getTrack() {
        return track == null ? "" : track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public ClockInRecordChildInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, double, double, four strings and one byte, in that order; the constructor must
     * read the same types in the same order, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeDouble(this.patrolMileage);
        dest.writeDouble(this.patrolTime);
        dest.writeString(this.recorderName);
        dest.writeString(this.beginTime);
        dest.writeString(this.finishTime);
        dest.writeString(this.track);
        // The boolean goes into the parcel as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ClockInRecordChildInfo(Parcel in) {
        this.status = in.readInt();
        this.patrolMileage = in.readDouble();
        this.patrolTime = in.readDouble();
        this.recorderName = in.readString();
        this.beginTime = in.readString();
        this.finishTime = in.readString();
        this.track = in.readString();
        // Any nonzero byte counts as true, so only an explicit 0 restores false.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Parcelable requires a public static field with this exact name; newArray lets the platform
     * build typed arrays of this class.
     */
    public static final Creator<ClockInRecordChildInfo> CREATOR = new Creator<ClockInRecordChildInfo>() {
        @Override
        public ClockInRecordChildInfo createFromParcel(Parcel source) {
            return new ClockInRecordChildInfo(source);
        }

        @Override
        public ClockInRecordChildInfo[] newArray(int size) {
            return new ClockInRecordChildInfo[size];
        }
    };
}
