/*
 * Holds one named unit with six integer counts and can carry it across Android components as a
 * Parcelable. The name getter never returns null, and a second getter re-lays the name as
 * two-character lines for narrow display. The parcel constructor reads fields back in exactly the
 * order writeToParcel writes them.
 */
package com.pelvetec.lz.model.eps.unit;

import android.os.Parcel;
import android.os.Parcelable;

public class EpsUnitDetail implements Parcelable {

    private String unitName;

    private int detail1;

    private int detail2;

    private int detail3;

    private int detail4;

    private int detail5;

    private int detail6;

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public String getUnitNameNewline() {
        int line;
        if (getUnitName().length() % 2 != 0){
            line = (getUnitName().length() / 2) + 1;
        }else {
            line  = getUnitName().length() / 2;
        }

        StringBuilder name = new StringBuilder(getUnitName());
        for (int i = line - 1; i > 0; i--) {
            name.insert(i * 2, "\n");
        }
        return name.toString();
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getDetail1() {
        return detail1;
    }

    public void setDetail1(int detail1) {
        this.detail1 = detail1;
    }

    public int getDetail2() {
        return detail2;
    }

    public void setDetail2(int detail2) {
        this.detail2 = detail2;
    }

    public int getDetail3() {
        return detail3;
    }

    public void setDetail3(int detail3) {
        this.detail3 = detail3;
    }

    public int getDetail4() {
        return detail4;
    }

    public void setDetail4(int detail4) {
        this.detail4 = detail4;
    }

    public int getDetail5() {
        return detail5;
    }

    public void setDetail5(int detail5) {
        this.detail5 = detail5;
    }

    public int getDetail6() {
        return detail6;
    }

    public void setDetail6(int detail6) {
        this.detail6 = detail6;
    }

    public EpsUnitDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format; it must match the read order in the parcel
        // constructor field for field.
        dest.writeString(this.unitName);
        dest.writeInt(this.detail1);
        dest.writeInt(this.detail2);
        dest.writeInt(this.detail3);
        dest.writeInt(this.detail4);
        dest.writeInt(this.detail5);
        dest.writeInt(this.detail6);
    }

    protected EpsUnitDetail(Parcel in) {
        // A null name was written as null and reads back as null; getUnitName still turns it into
        // "".
        this.unitName = in.readString();
        this.detail1 = in.readInt();
        this.detail2 = in.readInt();
        this.detail3 = in.readInt();
        this.detail4 = in.readInt();
        this.detail5 = in.readInt();
        this.detail6 = in.readInt();
    }

    /**
     * Android needs this public static CREATOR to rebuild instances, including list entries read
     * through EpsUnitPeopleInfo.
     */
    public static final Parcelable.Creator<EpsUnitDetail> CREATOR = new Parcelable.Creator<EpsUnitDetail>() {
        @Override
        public EpsUnitDetail createFromParcel(Parcel source) {
            return new EpsUnitDetail(source);
        }

        @Override
        public EpsUnitDetail[] newArray(int size) {
            return new EpsUnitDetail[size];
        }
    };
}
