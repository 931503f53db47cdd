/*
 * Holds one count paired with a month string for event statistics and parcels the two in a fixed
 * order. eventCount is a boxed Integer written with writeValue, so a missing count stays null
 * after a round trip and getEventCount can return null. getMonths, by contrast, returns "" for
 * null.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

public class EventTypeStatisticBean implements Parcelable {

    /**
     * 数量
     */
    private Integer eventCount;

    /**
     * 月份
     */
    private String months;

    public Integer getEventCount() {
        return eventCount;
    }

    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public String getMonths() {
        return months == null ? "" : months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public EventTypeStatisticBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.eventCount);
        dest.writeString(this.months);
    }

    /**
     * Reads the count first and the months second, matching writeToParcel.
     */
    protected EventTypeStatisticBean(Parcel in) {
        this.eventCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.months = in.readString();
    }

    public static final Creator<EventTypeStatisticBean> CREATOR = new Creator<EventTypeStatisticBean>() {
        @Override
        public EventTypeStatisticBean createFromParcel(Parcel source) {
            return new EventTypeStatisticBean(source);
        }

        @Override
        public EventTypeStatisticBean[] newArray(int size) {
            return new EventTypeStatisticBean[size];
        }
    };
}
