/*
 * Parcelable holder for six int counts plus a road path name and code. Every setter returns this,
 * so a bean can be filled in one chained expression, such as new
 * FarmRoadBean().setEventCount(4).setRoadPathName(name). The order of writes in writeToParcel must
 * match the order of reads in the Parcel constructor.
 */
package com.pelvetec.lz.model.statistical;

import android.os.Parcel;
import android.os.Parcelable;

public class FarmRoadBean implements Parcelable {

    /**
     * Primitive ints start at 0 and cannot be null, so plain writeInt and readInt carry them.
     */
    private int eventCount;
    private int sCount;
    private int cCount;
    private int eventFacilities;
    private int eventProperty;
    private int eventEpi;
    private String roadPathName;
    private String roadPathCode;

    public int getEventCount() {
        return eventCount;
    }

    public FarmRoadBean setEventCount(int eventCount) {
        this.eventCount = eventCount;
        return this;
    }

    public int getsCount() {
        return sCount;
    }

    public FarmRoadBean setsCount(int sCount) {
        this.sCount = sCount;
        return this;
    }

    public int getcCount() {
        return cCount;
    }

    public FarmRoadBean setcCount(int cCount) {
        this.cCount = cCount;
        return this;
    }

    public int getEventFacilities() {
        return eventFacilities;
    }

    public FarmRoadBean setEventFacilities(int eventFacilities) {
        this.eventFacilities = eventFacilities;
        return this;
    }

    public int getEventProperty() {
        return eventProperty;
    }

    public FarmRoadBean setEventProperty(int eventProperty) {
        this.eventProperty = eventProperty;
        return this;
    }

    public int getEventEpi() {
        return eventEpi;
    }

    public FarmRoadBean setEventEpi(int eventEpi) {
        this.eventEpi = eventEpi;
        return this;
    }

    /**
     * Null maps to "" here, but the Parcel still carries the null.
     */
    public String getRoadPathName() {
        return roadPathName == null ? "" : roadPathName;
    }

    public FarmRoadBean setRoadPathName(String roadPathName) {
        this.roadPathName = roadPathName;
        return this;
    }

    public String getRoadPathCode() {
        return roadPathCode == null ? "" : roadPathCode;
    }

    public FarmRoadBean setRoadPathCode(String roadPathCode) {
        this.roadPathCode = roadPathCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six ints, then two strings. Changing only one side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventCount);
        dest.writeInt(this.sCount);
        dest.writeInt(this.cCount);
        dest.writeInt(this.eventFacilities);
        dest.writeInt(this.eventProperty);
        dest.writeInt(this.eventEpi);
        dest.writeString(this.roadPathName);
        dest.writeString(this.roadPathCode);
    }

    public FarmRoadBean() {
    }

    /**
     * A mismatch in order or count with writeToParcel does not fail here; it loads the wrong
     * numbers into the fields.
     */
    protected FarmRoadBean(Parcel in) {
        this.eventCount = in.readInt();
        this.sCount = in.readInt();
        this.cCount = in.readInt();
        this.eventFacilities = in.readInt();
        this.eventProperty = in.readInt();
        this.eventEpi = in.readInt();
        this.roadPathName = in.readString();
        this.roadPathCode = in.readString();
    }

    /**
     * Lets Android rebuild instances by this field name; newArray gives an array of nulls.
     */
    public static final Creator<FarmRoadBean> CREATOR = new Creator<FarmRoadBean>() {
        @Override
        public FarmRoadBean createFromParcel(Parcel source) {
            return new FarmRoadBean(source);
        }

        @Override
        public FarmRoadBean[] newArray(int size) {
            return new FarmRoadBean[size];
        }
    };
}
