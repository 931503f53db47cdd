/*
 * Holds a check-in record as two CheckInRecordInfo lists, notSignList and hadSignList, plus two
 * int counts, and carries it across Android Parcels. writeToParcel and the Parcel constructor,
 * which CREATOR calls, must handle the four fields in the same order, because a Parcel is read by
 * position. The counts are stored apart from the lists, and nothing here keeps them equal to the
 * list sizes.
 */
package com.pelvetec.lz.model.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckInRecord implements Parcelable {

    private List<CheckInRecordInfo> notSignList;
    private List<CheckInRecordInfo> hadSignList;
    private int ougthSignCount;
    private int hadSignCount;

    public List<CheckInRecordInfo> getNotSignList() {
        // On null a new empty list is returned but not stored, so adding to it leaves the record
        // unchanged. Call setNotSignList to attach a list.
        if (notSignList == null) {
            return new ArrayList<>();
        }
        return notSignList;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public CheckInRecord setNotSignList(List<CheckInRecordInfo> notSignList) {
        this.notSignList = notSignList;
        return this;
    }

    /**
     * Same rule as getNotSignList: a null field gives a fresh empty list that is not kept.
     */
    public List<CheckInRecordInfo> getHadSignList() {
        if (hadSignList == null) {
            return new ArrayList<>();
        }
        return hadSignList;
    }

    public CheckInRecord setHadSignList(List<CheckInRecordInfo> hadSignList) {
        this.hadSignList = hadSignList;
        return this;
    }

    public int getOugthSignCount() {
        return ougthSignCount;
    }

    public CheckInRecord setOugthSignCount(int ougthSignCount) {
        this.ougthSignCount = ougthSignCount;
        return this;
    }

    public int getHadSignCount() {
        return hadSignCount;
    }

    public CheckInRecord setHadSignCount(int hadSignCount) {
        this.hadSignCount = hadSignCount;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.notSignList);
        dest.writeList(this.hadSignList);
        dest.writeInt(this.ougthSignCount);
        dest.writeInt(this.hadSignCount);
    }

    public CheckInRecord() {
    }

    protected CheckInRecord(Parcel in) {
        // The list is created first because readList appends into an existing list. A list written
        // as null reads back as an empty list, not null.
        this.notSignList = new ArrayList<CheckInRecordInfo>();
        in.readList(this.notSignList, CheckInRecordInfo.class.getClassLoader());
        this.hadSignList = new ArrayList<CheckInRecordInfo>();
        in.readList(this.hadSignList, CheckInRecordInfo.class.getClassLoader());
        this.ougthSignCount = in.readInt();
        this.hadSignCount = in.readInt();
    }

    public static final Parcelable.Creator<CheckInRecord> CREATOR = new Parcelable.Creator<CheckInRecord>() {
        @Override
        public CheckInRecord createFromParcel(Parcel source) {
            return new CheckInRecord(source);
        }

        @Override
        public CheckInRecord[] newArray(int size) {
            return new CheckInRecord[size];
        }
    };
}
