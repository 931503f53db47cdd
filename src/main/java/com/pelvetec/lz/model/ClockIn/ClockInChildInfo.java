/*
 * Holds one punch record: two int codes and three strings. The string getters turn null into "" so
 * callers can use them without null checks, while the ints default to 0. writeToParcel and the
 * Parcel constructor handle the five fields in the same fixed order, and both must change together
 * when a field is added.
 */
package com.pelvetec.lz.model.ClockIn;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockInChildInfo implements Parcelable {

    /**
     * ClockInBean.isClockInBy compares this value against the status it is asked about.
     */
    private int clockIn;
    private int status;
    private String address;
    private String location;
    private String clockTime;

    public int getClockIn() {
        return clockIn;
    }

    public void setClockIn(int clockIn) {
        this.clockIn = clockIn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getClockTime() {
        return clockTime == null ? "" : clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }


    /**
     * Returns 0 because the parcel carries only plain ints and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.clockIn);
        dest.writeInt(this.status);
        dest.writeString(this.address);
        dest.writeString(this.location);
        dest.writeString(this.clockTime);
    }

    public ClockInChildInfo() {
    }

    /**
     * Reads the fields in exactly the order they were written; swapping two reads would silently
     * swap their values, for example putting status into clockIn, because both are ints.
     */
    protected ClockInChildInfo(Parcel in) {
        this.clockIn = in.readInt();
        this.status = in.readInt();
        // readString gives back null for a null that was written, so the "" fallback in the
        // getters still applies after a round trip.
        this.address = in.readString();
        this.location = in.readString();
        this.clockTime = in.readString();
    }

    public static final Parcelable.Creator<ClockInChildInfo> CREATOR = new Parcelable.Creator<ClockInChildInfo>() {
        @Override
        public ClockInChildInfo createFromParcel(Parcel source) {
            return new ClockInChildInfo(source);
        }

        @Override
        public ClockInChildInfo[] newArray(int size) {
            return new ClockInChildInfo[size];
        }
    };
}
