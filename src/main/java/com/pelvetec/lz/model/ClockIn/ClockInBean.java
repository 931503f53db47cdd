/*
 * Keeps one day's punch records and a timestamp. It answers two questions: whether the timestamp
 * falls before 12:30 of its own day, and whether any record carries a given clock-in value. It
 * also flattens itself into an Android Parcel, writing the list first and the time second, and the
 * Parcel constructor reads them back in that same order.
 */
package com.pelvetec.lz.model.ClockIn;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ClockInBean implements Parcelable {
    private List<ClockInChildInfo> list;
    private long time;

    /**
     * 是否是上午
     */
    public boolean isAf() {
        // Builds the cutoff by formatting the time as a date only, appending 12:30:00 and parsing
        // it back, so the cutoff is always on the same day as the time; for example, 09:15 gives
        // true, while exactly 12:30:00 or later gives false.
        long netTime = getTime();
        String netTimeStr = DateTimeUtil.longToString(netTime, "yyyy-MM-dd");
        //获取下午的时间
        netTimeStr = netTimeStr + " 12:30:00";
        long pfStartTime = DateTimeUtil.stringParserLong(netTimeStr, "yyyy-MM-dd HH:mm:ss");
        return netTime < pfStartTime;
    }

    /**
     * 是否有该状态的打卡记录
     *
     * @param isClockStatus 打卡状态
     */
    public boolean isClockInBy(int isClockStatus) {
        // A null or empty list means no record can match, so it returns false without looping.
        if (list == null || list.isEmpty())
            return false;
        for (ClockInChildInfo clock : list) {
            if (clock.getClockIn() == isClockStatus)
                return true;
        }
        return false;
    }

    public List<ClockInChildInfo> getList() {
        // When no list is set, this returns a new empty list that the bean does not keep, so
        // adding to it changes nothing here; use setList instead.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ClockInChildInfo> list) {
        this.list = list;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ClockInBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeLong(this.time);
    }

    protected ClockInBean(Parcel in) {
        // The read order must match writeToParcel, list then time; a null list written by
        // writeTypedList comes back as null, and getList then turns it into an empty list.
        this.list = in.createTypedArrayList(ClockInChildInfo.CREATOR);
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<ClockInBean> CREATOR = new Parcelable.Creator<ClockInBean>() {
        @Override
        public ClockInBean createFromParcel(Parcel source) {
            return new ClockInBean(source);
        }

        @Override
        public ClockInBean[] newArray(int size) {
            return new ClockInBean[size];
        }
    };
}
