/*
 * Holds a middle level of the form tree: one label and two separate lists of CrowdPatrolFormThree
 * items, parcelled label first, then lowerType1, then lowerType2. Both lists use the same element
 * type, so swapping their order on only one side would still read without error but would put each
 * list into the other field.
 */
package com.pelvetec.lz.model.ncg.patrol.crowd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrowdPatrolFormTwo implements Parcelable {
    private String middleType;
    private List<CrowdPatrolFormThree> lowerType1;
    private List<CrowdPatrolFormThree> lowerType2;

    public String getMiddleType() {
        return middleType == null ? "" : middleType;
    }

    public void setMiddleType(String middleType) {
        this.middleType = middleType;
    }

    /**
     * Both list getters return a new, unstored empty list for a null field, so edits to it are
     * dropped unless passed back through the setter.
     */
    public List<CrowdPatrolFormThree> getLowerType1() {
        return lowerType1 == null ? new ArrayList<>() : lowerType1;
    }

    public void setLowerType1(List<CrowdPatrolFormThree> lowerType1) {
        this.lowerType1 = lowerType1;
    }

    public List<CrowdPatrolFormThree> getLowerType2() {
        return lowerType2 == null ? new ArrayList<>() : lowerType2;
    }

    public void setLowerType2(List<CrowdPatrolFormThree> lowerType2) {
        this.lowerType2 = lowerType2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.middleType);
        dest.writeTypedList(this.lowerType1);
        dest.writeTypedList(this.lowerType2);
    }

    public CrowdPatrolFormTwo() {
    }

    /**
     * The read order must match writeToParcel exactly; a null list written as a -1 length comes
     * back as null.
     */
    protected CrowdPatrolFormTwo(Parcel in) {
        this.middleType = in.readString();
        this.lowerType1 = in.createTypedArrayList(CrowdPatrolFormThree.CREATOR);
        this.lowerType2 = in.createTypedArrayList(CrowdPatrolFormThree.CREATOR);
    }

    public static final Parcelable.Creator<CrowdPatrolFormTwo> CREATOR = new Parcelable.Creator<CrowdPatrolFormTwo>() {
        @Override
        public CrowdPatrolFormTwo createFromParcel(Parcel source) {
            return new CrowdPatrolFormTwo(source);
        }

        @Override
        public CrowdPatrolFormTwo[] newArray(int size) {
            return new CrowdPatrolFormTwo[size];
        }
    };
}
