/*
 * One filled entry of a damage degree, holding a section index and its amount; both are boxed so
 * either can be null, and the entry is passed as a Parcelable.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已填报的病害程度明细：indexNo 为第几个百米段（1-10），meters 为该段的数量
 */
public class SituationTypeInfoIndex implements Parcelable {

    /**
     * Nothing here checks the range, so any Integer, or null, can be stored.
     */
    private Integer indexNo;
    private Double meters;

    public SituationTypeInfoIndex() {
    }

    public Integer getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(Integer indexNo) {
        this.indexNo = indexNo;
    }

    public Double getMeters() {
        return meters;
    }

    public void setMeters(Double meters) {
        this.meters = meters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields go through writeValue, so each carries a type tag; for indexNo 3 and meters
        // 12.5 the parcel holds an Integer and then a Double, and the constructor reads them back
        // in that order.
        dest.writeValue(this.indexNo);
        dest.writeValue(this.meters);
    }

    protected SituationTypeInfoIndex(Parcel in) {
        this.indexNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.meters = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<SituationTypeInfoIndex> CREATOR = new Parcelable.Creator<SituationTypeInfoIndex>() {
        @Override
        public SituationTypeInfoIndex createFromParcel(Parcel source) {
            return new SituationTypeInfoIndex(source);
        }

        @Override
        public SituationTypeInfoIndex[] newArray(int size) {
            return new SituationTypeInfoIndex[size];
        }
    };
}
