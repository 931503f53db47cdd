/*
 * Bundles a total person count, three further counts and a list of EpsUnitDetail rows into one
 * Parcelable. The nested rows travel as a typed list built with EpsUnitDetail.CREATOR, so the two
 * classes must agree on their own parcel formats. The details getter never returns null.
 */
package com.pelvetec.lz.model.eps.unit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EpsUnitPeopleInfo implements Parcelable {

    private int totalPerson;

    private int num1;

    private int num2;

    private int num3;

    private List<EpsUnitDetail> details;

    public int getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(int totalPerson) {
        this.totalPerson = totalPerson;
    }

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public int getNum3() {
        return num3;
    }

    public void setNum3(int num3) {
        this.num3 = num3;
    }

    public List<EpsUnitDetail> getDetails() {
        // When no list is set, a new empty list is returned on each call and is not stored, so
        // items added to it are lost; use setDetails to attach a list.
        if (details == null) return new ArrayList<>();
        return details;
    }

    public void setDetails(List<EpsUnitDetail> details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPerson);
        dest.writeInt(this.num1);
        dest.writeInt(this.num2);
        dest.writeInt(this.num3);
        // writeTypedList writes each row through EpsUnitDetail.writeToParcel and records a null
        // list distinctly from an empty one.
        dest.writeTypedList(this.details);
    }

    public EpsUnitPeopleInfo() {
    }

    protected EpsUnitPeopleInfo(Parcel in) {
        this.totalPerson = in.readInt();
        this.num1 = in.readInt();
        this.num2 = in.readInt();
        this.num3 = in.readInt();
        // Rebuilds the rows with EpsUnitDetail.CREATOR; this must stay the last read because the
        // list was the last thing written.
        this.details = in.createTypedArrayList(EpsUnitDetail.CREATOR);
    }

    public static final Parcelable.Creator<EpsUnitPeopleInfo> CREATOR = new Parcelable.Creator<EpsUnitPeopleInfo>() {
        @Override
        public EpsUnitPeopleInfo createFromParcel(Parcel source) {
            return new EpsUnitPeopleInfo(source);
        }

        @Override
        public EpsUnitPeopleInfo[] newArray(int size) {
            return new EpsUnitPeopleInfo[size];
        }
    };
}
