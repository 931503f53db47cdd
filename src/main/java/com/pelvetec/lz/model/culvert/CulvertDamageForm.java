/*
 * Holds a culvert damage form: an id plus nine text fields covering road path name and code,
 * rdPile and pile, culvertForm, problemDescription and maintainWay, maintainPart and maintainTime.
 * It is a Parcelable, so writeToParcel and the protected Parcel constructor must list the fields
 * in the same order, one int then nine strings, because Parcel data is read by position. CREATOR
 * turns a Parcel back into an instance through that constructor. Each string getter returns "" for
 * a null field, but serialization uses the raw fields, so null survives a parcel round trip.
 */
package com.pelvetec.lz.model.culvert;

import android.os.Parcel;
import android.os.Parcelable;

public class CulvertDamageForm implements Parcelable {
    /**
     * A plain int, so an unset id reads as 0 and is parcelled as 0.
     */
    private int id;
    private String rdPathName;
    private String rdPathCode;
    private String rdPile;
    /**
     * rdPile and pile are distinct strings in adjacent parcel slots. Reversing their order on only
     * one side would exchange their values.
     */
    private String pile;
    private String culvertForm;
    private String problemDescription;
    private String maintainWay;
    private String maintainPart;
    private String maintainTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPile() {
        return rdPile == null ? "" : rdPile;
    }

    public void setRdPile(String rdPile) {
        this.rdPile = rdPile;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getCulvertForm() {
        return culvertForm == null ? "" : culvertForm;
    }

    public void setCulvertForm(String culvertForm) {
        this.culvertForm = culvertForm;
    }

    public String getProblemDescription() {
        // A form made with the no-arg constructor returns "" here until setProblemDescription is
        // given a non-null value.
        return problemDescription == null ? "" : problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getMaintainWay() {
        return maintainWay == null ? "" : maintainWay;
    }

    public void setMaintainWay(String maintainWay) {
        this.maintainWay = maintainWay;
    }

    public String getMaintainPart() {
        return maintainPart == null ? "" : maintainPart;
    }

    public void setMaintainPart(String maintainPart) {
        this.maintainPart = maintainPart;
    }

    public String getMaintainTime() {
        return maintainTime == null ? "" : maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this sequence. Adding a field in only one
        // place shifts every later string into the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPile);
        dest.writeString(this.pile);
        dest.writeString(this.culvertForm);
        dest.writeString(this.problemDescription);
        dest.writeString(this.maintainWay);
        dest.writeString(this.maintainPart);
        dest.writeString(this.maintainTime);
    }

    /**
     * Leaves every field at its default: id is 0 and the strings are null, which the getters
     * report as "".
     */
    public CulvertDamageForm() {
    }

    protected CulvertDamageForm(Parcel in) {
        // The read order matches writeToParcel. readString returns null where writeString wrote
        // null, so unset fields stay null.
        this.id = in.readInt();
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPile = in.readString();
        this.pile = in.readString();
        this.culvertForm = in.readString();
        this.problemDescription = in.readString();
        this.maintainWay = in.readString();
        this.maintainPart = in.readString();
        this.maintainTime = in.readString();
    }

    /**
     * Rebuilds forms from a Parcel through the protected constructor. newArray supplies typed
     * arrays for Android.
     */
    public static final Parcelable.Creator<CulvertDamageForm> CREATOR = new Parcelable.Creator<CulvertDamageForm>() {
        @Override
        public CulvertDamageForm createFromParcel(Parcel source) {
            return new CulvertDamageForm(source);
        }

        @Override
        public CulvertDamageForm[] newArray(int size) {
            return new CulvertDamageForm[size];
        }
    };
}
