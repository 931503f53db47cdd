/*
 * Groups a user's penalty deductions with that user's event handling rate and inspection rate, and
 * carries them across Android components as a Parcelable. The deduction list is written first as a
 * typed list of PenaltiesInfo, followed by the two rates, and the Parcel constructor reads them
 * back in that order.
 */
package com.pelvetec.lz.model.assessment.penalties;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeductByToUserInfo implements Parcelable {

    private List<PenaltiesInfo> deductList;
    /**
     * 处理率
     */
    private double eventFinishRate;
    /**
     * 检查率
     */
    private double inspectRate;

    /**
     * When no list is set, each call returns a new empty list; changes to that list are not stored
     * here.
     */
    public List<PenaltiesInfo> getDeductList() {
        return deductList == null ? new ArrayList<PenaltiesInfo>() : deductList;
    }

    public DeductByToUserInfo setDeductList(List<PenaltiesInfo> deductList) {
        this.deductList = deductList;
        return this;
    }

    public double getEventFinishRate() {
        return eventFinishRate;
    }

    public DeductByToUserInfo setEventFinishRate(double eventFinishRate) {
        this.eventFinishRate = eventFinishRate;
        return this;
    }

    public double getInspectRate() {
        return inspectRate;
    }

    public DeductByToUserInfo setInspectRate(double inspectRate) {
        this.inspectRate = inspectRate;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null, which getDeductList then maps
        // to an empty list.
        dest.writeTypedList(this.deductList);
        dest.writeDouble(this.eventFinishRate);
        dest.writeDouble(this.inspectRate);
    }

    public DeductByToUserInfo() {
    }

    protected DeductByToUserInfo(Parcel in) {
        // Must stay first to mirror writeToParcel; each entry is rebuilt through
        // PenaltiesInfo.CREATOR.
        this.deductList = in.createTypedArrayList(PenaltiesInfo.CREATOR);
        this.eventFinishRate = in.readDouble();
        this.inspectRate = in.readDouble();
    }

    public static final Creator<DeductByToUserInfo> CREATOR = new Creator<DeductByToUserInfo>() {
        @Override
        public DeductByToUserInfo createFromParcel(Parcel source) {
            return new DeductByToUserInfo(source);
        }

        @Override
        public DeductByToUserInfo[] newArray(int size) {
            return new DeductByToUserInfo[size];
        }
    };
}
