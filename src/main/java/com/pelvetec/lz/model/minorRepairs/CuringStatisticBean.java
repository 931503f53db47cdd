/*
 * Holds one dated statistics row with a date string, a distance and a workdays figure, and can
 * both travel through Android Parcels and order rows by date. Because the class implements
 * Comparator over itself, any instance, even an empty one, can be handed to a sort as the
 * comparator. compare parses each row's date with the yyyy-MM-dd pattern. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.Comparator;

public class CuringStatisticBean implements Parcelable, Comparator<CuringStatisticBean> {

    /**
     * "dateTime": //时间
     * "distance": //公里数
     * "workdays": //工日
     */

    private String dateTime;
    /**
     * Boxed so a missing value stays null, and writeValue and readValue carry that null through a
     * Parcel.
     */
    private Double distance;
    private Double workdays;

    public String getDateTime() {
        return dateTime == null ? "" : dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getWorkdays() {
        return workdays;
    }

    public void setWorkdays(Double workdays) {
        this.workdays = workdays;
    }

    public CuringStatisticBean() {
    }

    /**
     * Returns 1 when o1's date is before o2's and -1 when after, so sorting puts later dates first.
     * Equal dates give 0.
     */
    @Override
    public int compare(CuringStatisticBean o1, CuringStatisticBean o2) {
        // Each date is parsed twice per call, once for each test. A null date reaches the parser
        // as an empty string because it goes through getDateTime.
        if (DateTimeUtil.stringParserLong(o1.getDateTime(), "yyyy-MM-dd") < DateTimeUtil.stringParserLong(o2.getDateTime(), "yyyy-MM-dd")) {
            return 1;
        } else if (DateTimeUtil.stringParserLong(o1.getDateTime(), "yyyy-MM-dd") > DateTimeUtil.stringParserLong(o2.getDateTime(), "yyyy-MM-dd")) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order dateTime, distance, workdays, and read back in that same order
        // below, so both sides must change together.
        dest.writeString(this.dateTime);
        dest.writeValue(this.distance);
        dest.writeValue(this.workdays);
    }

    protected CuringStatisticBean(Parcel in) {
        this.dateTime = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.workdays = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<CuringStatisticBean> CREATOR = new Parcelable.Creator<CuringStatisticBean>() {
        @Override
        public CuringStatisticBean createFromParcel(Parcel source) {
            return new CuringStatisticBean(source);
        }

        @Override
        public CuringStatisticBean[] newArray(int size) {
            return new CuringStatisticBean[size];
        }
    };
}
