/*
 * Groups the patrol records of one route, identified by its path code, into a single summary:
 * addRecordChildInfo collects PatrolRecordChildInfo items while addEffeDistance, mostStartTime and
 * mostEndTime fold each record's effective distance and times into running values. The class is
 * Parcelable, writing the summary fields and then the child list as a typed list that is read back
 * with PatrolRecordChildInfo.CREATOR.
 */
package com.pelvetec.lz.model.patrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordLineInfo implements Parcelable {

    /**
     * 巡检有效里程数
     */
    private int effeDistance;
    /**
     * 线路编码
     */
    private String rdPathCode;
    /**
     * 巡检开始时间
     */
    private long startTime;
    /**
     * 巡检结束时间
     */
    private long endTime;

    private List<PatrolRecordChildInfo> recordChildList;

    /**
     * 构造请使用此方法
     */
    public PatrolRecordLineInfo(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public PatrolRecordLineInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public PatrolRecordLineInfo setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
        return this;
    }

    public PatrolRecordLineInfo addEffeDistance(int effeDistance) {
        // Adds to the running total rather than replacing it, e.g. starting at 0, adding 1200 then
        // 800 gives 2000.
        this.effeDistance += effeDistance;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public PatrolRecordLineInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * 计算开始时间
     */
    public PatrolRecordLineInfo mostStartTime(long startTime) {
        // Keeps the earliest non-zero start, with 0 meaning unset: from 0, passing 500 stores 500;
        // then 300 replaces it, while a later 0 or 700 leaves 300 in place.
        if (this.startTime == 0 || ((startTime != 0) && this.startTime > startTime)) {
            this.startTime = startTime;
        }
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public PatrolRecordLineInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 计算结束时间
     */
    public PatrolRecordLineInfo mostEndTime(long endTime) {
        // Keeps the latest end time; a stored 0 is always replaced, even by another 0, and
        // afterwards a smaller value such as 400 after 900 is ignored.
        if (this.endTime == 0 || this.endTime < endTime) {
            this.endTime = endTime;
        }
        return this;
    }

    public List<PatrolRecordChildInfo> getRecordChildList() {
        // The empty list returned for a null field is not kept, so new children must go through
        // addRecordChildInfo, which creates and stores the list on first use.
        if (recordChildList == null) return new ArrayList<>();
        return recordChildList;
    }

    public PatrolRecordLineInfo setRecordChildList(List<PatrolRecordChildInfo> recordChildList) {
        this.recordChildList = recordChildList;
        return this;
    }

    public PatrolRecordLineInfo addRecordChildInfo(PatrolRecordChildInfo recordChild) {
        if (recordChildList == null) recordChildList = new ArrayList<>();
        recordChildList.add(recordChild);
        return this;
    }

    public PatrolRecordLineInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rdPathCode);
        dest.writeInt(this.effeDistance);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeTypedList(this.recordChildList);
    }

    protected PatrolRecordLineInfo(Parcel in) {
        this.rdPathCode = in.readString();
        this.effeDistance = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        // createTypedArrayList needs the CREATOR of PatrolRecordChildInfo and must come after the
        // four earlier reads, in the same order as writeToParcel; if a null list was written it
        // yields null, which getRecordChildList covers.
        this.recordChildList = in.createTypedArrayList(PatrolRecordChildInfo.CREATOR);
    }

    public static final Creator<PatrolRecordLineInfo> CREATOR = new Creator<PatrolRecordLineInfo>() {
        @Override
        public PatrolRecordLineInfo createFromParcel(Parcel source) {
            return new PatrolRecordLineInfo(source);
        }

        @Override
        public PatrolRecordLineInfo[] newArray(int size) {
            return new PatrolRecordLineInfo[size];
        }
    };
}
