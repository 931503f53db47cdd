/*
 * Groups a heading string with its list of CrowdPatrolFormTwo items and parcels both, writing
 * topType and then subType. The Parcel constructor reads them in that same order through
 * CrowdPatrolFormTwo.CREATOR, so the two sides must change together.
 */
package com.pelvetec.lz.model.ncg.patrol.crowd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrowdPatrolForm implements Parcelable {
    private String topType;
    private List<CrowdPatrolFormTwo> subType;

    public String getTopType() {
        return topType == null ? "" : topType;
    }

    public void setTopType(String topType) {
        this.topType = topType;
    }

    /**
     * Returns a new empty list when the field is null; that list is not kept, so changes to it
     * only persist after setSubType.
     */
    public List<CrowdPatrolFormTwo> getSubType() {
        return subType == null ? new ArrayList<>() : subType;
    }

    public void setSubType(List<CrowdPatrolFormTwo> subType) {
        this.subType = subType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topType);
        // A null list survives the round trip as null, not as an empty list.
        dest.writeTypedList(this.subType);
    }

    public CrowdPatrolForm() {
    }

    protected CrowdPatrolForm(Parcel in) {
        this.topType = in.readString();
        this.subType = in.createTypedArrayList(CrowdPatrolFormTwo.CREATOR);
    }

    public static final Parcelable.Creator<CrowdPatrolForm> CREATOR = new Parcelable.Creator<CrowdPatrolForm>() {
        @Override
        public CrowdPatrolForm createFromParcel(Parcel source) {
            return new CrowdPatrolForm(source);
        }

        @Override
        public CrowdPatrolForm[] newArray(int size) {
            return new CrowdPatrolForm[size];
        }
    };
}
