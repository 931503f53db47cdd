/*
 * Carries four text fields and passes them between Android components as a Parcel. Setters return
 * this so calls can be chained. Getters turn a null field into "", while the stored and parceled
 * value stays null.
 */
package com.pelvetec.lz.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentLineInfo implements Parcelable {
    private String rdPathName;
    private String rdPathCode;
    private String pile;
    private String townInformation;

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    /**
     * Returns this so an instance can be filled in one expression, e.g. new
     * AssessmentLineInfo().setRdPathName(a).setPile(b); the other setters do the same.
     */
    public AssessmentLineInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public AssessmentLineInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public AssessmentLineInfo setPile(String pile) {
        this.pile = pile;
        return this;
    }

    public String getTownInformation() {
        return townInformation == null ? "" : townInformation;
    }

    public AssessmentLineInfo setTownInformation(String townInformation) {
        this.townInformation = townInformation;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings in a fixed order, each possibly null, which the Parcel constructor must
        // read back in the same sequence.
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.pile);
        dest.writeString(this.townInformation);
    }

    public AssessmentLineInfo() {
    }

    protected AssessmentLineInfo(Parcel in) {
        // Reads the strings back in the order writeToParcel wrote them; swapping two reads would
        // swap their values silently, since all four are strings.
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.pile = in.readString();
        this.townInformation = in.readString();
    }

    public static final Parcelable.Creator<AssessmentLineInfo> CREATOR = new Parcelable.Creator<AssessmentLineInfo>() {
        @Override
        public AssessmentLineInfo createFromParcel(Parcel source) {
            return new AssessmentLineInfo(source);
        }

        @Override
        public AssessmentLineInfo[] newArray(int size) {
            return new AssessmentLineInfo[size];
        }
    };
}
