/*
 * Holds a start and an end stake position, each split into a kilometre string and a metre string,
 * and makes them Parcelable so they can travel between Android components through a Parcel.
 */
package com.pelvetec.lz.widget.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 起止桩号
 */

public class StartEndPileBean implements Parcelable {
    private String startKm;
    private String startm;
    private String endKm;
    private String endm;

    /**
     * True only when all four parts are null or empty, so a bean with only the end filled in is
     * not empty; a bean from the no-argument constructor is.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(startKm) && TextUtils.isEmpty(startm) && TextUtils.isEmpty(endKm) && TextUtils.isEmpty(endm);
    }

    public StartEndPileBean(String startKm, String startm, String endKm, String endm) {
        this.startKm = startKm;
        this.startm = startm;
        this.endKm = endKm;
        this.endm = endm;
    }

    /**
     * The getters turn a null field into "", so callers can concatenate or display parts without
     * null checks, while isEmpty and the Parcel still see the raw value.
     */
    public String getStartKm() {
        if (startKm == null) {
            return "";
        }
        return startKm;
    }

    public void setStartKm(String startKm) {
        this.startKm = startKm;
    }

    public String getStartm() {
        if (startm == null) {
            return "";
        }
        return startm;
    }

    public void setStartm(String startm) {
        this.startm = startm;
    }

    public String getEndKm() {
        if (endKm == null) {
            return "";
        }
        return endKm;
    }

    public void setEndKm(String endKm) {
        this.endKm = endKm;
    }

    public String getEndm() {
        if (endm == null) {
            return "";
        }
        return endm;
    }

    public void setEndm(String endm) {
        this.endm = endm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order startKm, startm, endKm, endm must match the read order in the Parcel
        // constructor, because strings are read back by position only.
        dest.writeString(this.startKm);
        dest.writeString(this.startm);
        dest.writeString(this.endKm);
        dest.writeString(this.endm);
    }

    public StartEndPileBean() {
    }

    /**
     * Used by CREATOR to rebuild a bean; null fields survive the round trip as null.
     */
    protected StartEndPileBean(Parcel in) {
        this.startKm = in.readString();
        this.startm = in.readString();
        this.endKm = in.readString();
        this.endm = in.readString();
    }

    public static final Parcelable.Creator<StartEndPileBean> CREATOR = new Parcelable.Creator<StartEndPileBean>() {
        @Override
        public StartEndPileBean createFromParcel(Parcel source) {
            return new StartEndPileBean(source);
        }

        @Override
        public StartEndPileBean[] newArray(int size) {
            return new StartEndPileBean[size];
        }
    };
}
