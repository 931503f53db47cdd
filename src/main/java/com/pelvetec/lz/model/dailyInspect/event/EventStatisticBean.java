/*
 * Groups a named event with a list of EventTypeStatisticBean count records and parcels both. The
 * name getter returns "" for null, and the list getter returns a new empty list for null. The list
 * is parcelled generically with writeList and rebuilt with readList, using
 * EventTypeStatisticBean's class loader.
 */
package com.pelvetec.lz.model.dailyInspect.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventStatisticBean implements Parcelable {
    /**
     * 事件名称
     */
    private String eventName;
    private List<EventTypeStatisticBean> flowEventParams;

    public String getEventName() {
        if (eventName == null) return "";
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public List<EventTypeStatisticBean> getFlowEventParams() {
        if (flowEventParams == null) return new ArrayList<EventTypeStatisticBean>();
        return flowEventParams;
    }

    public void setFlowEventParams(List<EventTypeStatisticBean> flowEventParams) {
        this.flowEventParams = flowEventParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventName);
        // writeList writes each element through writeValue, which records each Parcelable's class
        // so that readList can recreate it with the supplied class loader.
        dest.writeList(this.flowEventParams);
    }

    public EventStatisticBean() {
    }

    protected EventStatisticBean(Parcel in) {
        this.eventName = in.readString();
        // A fresh list is created before readList fills it, so after unparcelling the field is a
        // non-null list.
        this.flowEventParams = new ArrayList<EventTypeStatisticBean>();
        in.readList(this.flowEventParams, EventTypeStatisticBean.class.getClassLoader());
    }

    public static final Creator<EventStatisticBean> CREATOR = new Creator<EventStatisticBean>() {
        @Override
        public EventStatisticBean createFromParcel(Parcel source) {
            return new EventStatisticBean(source);
        }

        @Override
        public EventStatisticBean[] newArray(int size) {
            return new EventStatisticBean[size];
        }
    };
}
