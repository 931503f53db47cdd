/*
 * Holds one dated entry under a project detail, with distance kept as text and workdays as a
 * nullable Double, and travels through Parcels. StatisFormDetail sums these entries, adding
 * distances as BigDecimal from their text and workdays as doubles.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisDetaiFormTime implements Parcelable {

    private String dateTime;
    /**
     * Stored as a String, unlike the Double distance in CuringStatisticBean. The null-safe getter
     * returns an empty string, which StatisFormDetail.getTimeDisTotal skips.
     */
    private String distance;
    private Double workdays;

    public String getDateTime() {
        return dateTime == null ? "" : dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Double getWorkdays() {
        return workdays;
    }

    public void setWorkdays(Double workdays) {
        this.workdays = workdays;
    }

    public StatisDetaiFormTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written and read back in the order dateTime, distance, workdays, so both sides must
        // change together.
        dest.writeString(this.dateTime);
        dest.writeString(this.distance);
        dest.writeValue(this.workdays);
    }

    protected StatisDetaiFormTime(Parcel in) {
        this.dateTime = in.readString();
        this.distance = in.readString();
        this.workdays = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatisDetaiFormTime> CREATOR = new Parcelable.Creator<StatisDetaiFormTime>() {
        @Override
        public StatisDetaiFormTime createFromParcel(Parcel source) {
            return new StatisDetaiFormTime(source);
        }

        @Override
        public StatisDetaiFormTime[] newArray(int size) {
            return new StatisDetaiFormTime[size];
        }
    };
}
