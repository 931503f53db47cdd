/*
 * Holds one disease entry linked to a collection record by rdPathDiseaseCollectionId, with a
 * picture reference, a disease type id, a name, and an optional count and range. The count and
 * range are boxed so they can be absent, and the parcel code uses writeValue/readValue to carry
 * that null. Setters return this for chaining, and CREATOR rebuilds instances from a Parcel.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseCollectPointInfo implements Parcelable {

    private int id;
    private int rdPathDiseaseCollectionId;
    private String picture;
    private int diseaseTypeId;
    /**
     * Boxed so null can mean no count; unlike the String getters, getDiseaseTotal returns it as
     * is, so unboxing a null result into an int throws a NullPointerException.
     */
    private Integer diseaseTotal;
    /**
     * Same null handling as diseaseTotal; getDiseaseRange passes null through unchanged.
     */
    private Double diseaseRange;
    private String name;

    public int getId() {
        return id;
    }

    public DiseaseCollectPointInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getRdPathDiseaseCollectionId() {
        return rdPathDiseaseCollectionId;
    }

    public DiseaseCollectPointInfo setRdPathDiseaseCollectionId(int rdPathDiseaseCollectionId) {
        this.rdPathDiseaseCollectionId = rdPathDiseaseCollectionId;
        return this;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public DiseaseCollectPointInfo setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public int getDiseaseTypeId() {
        return diseaseTypeId;
    }

    public DiseaseCollectPointInfo setDiseaseTypeId(int diseaseTypeId) {
        this.diseaseTypeId = diseaseTypeId;
        return this;
    }

    public Integer getDiseaseTotal() {
        return diseaseTotal;
    }

    public DiseaseCollectPointInfo setDiseaseTotal(Integer diseaseTotal) {
        this.diseaseTotal = diseaseTotal;
        return this;
    }

    public Double getDiseaseRange() {
        return diseaseRange;
    }

    public DiseaseCollectPointInfo setDiseaseRange(Double diseaseRange) {
        this.diseaseRange = diseaseRange;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public DiseaseCollectPointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DiseaseCollectPointInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor one for one.
        dest.writeInt(this.id);
        dest.writeInt(this.rdPathDiseaseCollectionId);
        dest.writeString(this.picture);
        dest.writeInt(this.diseaseTypeId);
        // boxed values may be null
        dest.writeValue(this.diseaseTotal);
        dest.writeValue(this.diseaseRange);
        dest.writeString(this.name);
    }

    protected DiseaseCollectPointInfo(Parcel in) {
        this.id = in.readInt();
        this.rdPathDiseaseCollectionId = in.readInt();
        this.picture = in.readString();
        this.diseaseTypeId = in.readInt();
        // readValue returns Object, so the cast depends on writeToParcel having written an Integer
        // or null in this exact slot; a change in order would fail here with a ClassCastException.
        this.diseaseTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.diseaseRange = (Double) in.readValue(Double.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<DiseaseCollectPointInfo> CREATOR = new Parcelable.Creator<DiseaseCollectPointInfo>() {
        @Override
        public DiseaseCollectPointInfo createFromParcel(Parcel source) {
            return new DiseaseCollectPointInfo(source);
        }

        @Override
        public DiseaseCollectPointInfo[] newArray(int size) {
            return new DiseaseCollectPointInfo[size];
        }
    };
}
