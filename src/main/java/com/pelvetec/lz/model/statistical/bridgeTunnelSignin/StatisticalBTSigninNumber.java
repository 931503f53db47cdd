/*
 * Carries an id, a count, a name and a code for one entry of the bridge and tunnel statistics.
 * Setters chain, and the class supports Parcelable.
 */
package com.pelvetec.lz.model.statistical.bridgeTunnelSignin;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticalBTSigninNumber implements Parcelable {
    private int id;
    private int count;
    private String name, code;

    /**
     * A null code or name is returned as an empty string, so callers need no null check; the field
     * itself stays null.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public StatisticalBTSigninNumber setCode(String code) {
        this.code = code;
        return this;
    }

    public int getId() {
        return id;
    }

    public StatisticalBTSigninNumber setId(int id) {
        this.id = id;
        return this;
    }

    public int getCount() {
        return count;
    }

    public StatisticalBTSigninNumber setCount(int count) {
        this.count = count;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public StatisticalBTSigninNumber setName(String name) {
        this.name = name;
        return this;
    }

    public StatisticalBTSigninNumber() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.count);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected StatisticalBTSigninNumber(Parcel in) {
        this.id = in.readInt();
        this.count = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Creator<StatisticalBTSigninNumber> CREATOR = new Creator<StatisticalBTSigninNumber>() {
        @Override
        public StatisticalBTSigninNumber createFromParcel(Parcel source) {
            return new StatisticalBTSigninNumber(source);
        }

        @Override
        public StatisticalBTSigninNumber[] newArray(int size) {
            return new StatisticalBTSigninNumber[size];
        }
    };
}
