/*
 * Groups one recorder's patrol sessions under a start date stored as an int, together with a name
 * and a company. getStartTimeStr turns that int into a dashed date string. The session list is
 * parceled through ClockInRecordChildInfo.CREATOR, so the children make the round trip together
 * with the parent.
 */
package com.pelvetec.lz.model.ClockIn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClockInRecordInfo implements Parcelable {

    /**
     * The int is expected to hold eight digits; getStartTimeStr splits it as four, two and two.
     */
    private int startTime;
    private int recorderId;
    private String recorderName;
    private String company;
    private List<ClockInRecordChildInfo> clockInRecordChildInfos;


    /**
     * Converts the int to text and inserts dashes; for example, 12345678 gives "1234-56-78", and
     * digits after the eighth are dropped, so 123456789 also gives "1234-56-78".
     */
    public String getStartTimeStr() {
        String time = startTime + "";
        // Values shorter than eight characters, such as 0 or 1234567, give an empty string instead
        // of failing in substring.
        if (time.length() < 8) {
            return "";
        } else {
            return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
        }
    }

    public List<ClockInRecordChildInfo> getClockInRecordChildInfos() {
        // An unset list gives a new empty list that is not stored, so adding to it has no effect;
        // use the setter to attach sessions.
        return clockInRecordChildInfos == null ? new ArrayList<>() : clockInRecordChildInfos;
    }

    public void setClockInRecordChildInfos(List<ClockInRecordChildInfo> clockInRecordChildInfos) {
        this.clockInRecordChildInfos = clockInRecordChildInfos;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(int recorderId) {
        this.recorderId = recorderId;
    }

    public String getRecorderName() {
        return recorderName == null ? "" : recorderName;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public ClockInRecordInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nested list is written last, and the constructor reads it last; writeTypedList asks each
     * child to write itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startTime);
        dest.writeInt(this.recorderId);
        dest.writeString(this.recorderName);
        dest.writeString(this.company);
        dest.writeTypedList(this.clockInRecordChildInfos);
    }

    protected ClockInRecordInfo(Parcel in) {
        this.startTime = in.readInt();
        this.recorderId = in.readInt();
        this.recorderName = in.readString();
        this.company = in.readString();
        // Needs the child's CREATOR to rebuild each entry; a null list that was written comes back
        // as null.
        this.clockInRecordChildInfos = in.createTypedArrayList(ClockInRecordChildInfo.CREATOR);
    }

    public static final Creator<ClockInRecordInfo> CREATOR = new Creator<ClockInRecordInfo>() {
        @Override
        public ClockInRecordInfo createFromParcel(Parcel source) {
            return new ClockInRecordInfo(source);
        }

        @Override
        public ClockInRecordInfo[] newArray(int size) {
            return new ClockInRecordInfo[size];
        }
    };
}
