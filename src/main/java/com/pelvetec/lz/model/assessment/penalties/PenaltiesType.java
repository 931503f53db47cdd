/*
 * Holds one deduction type entry made of an id, an int deduction code and a display name, and
 * passes it between Android components as a Parcelable. Setters return this for chaining. Fields
 * are written and read in the order id, deductCode, deductTypeName, and both sides must keep that
 * order.
 */
package com.pelvetec.lz.model.assessment.penalties;

import android.os.Parcel;
import android.os.Parcelable;

public class PenaltiesType implements Parcelable {

    private int id;
    private int deductCode;
    private String deductTypeName;

    public int getId() {
        return id;
    }

    public PenaltiesType setId(int id) {
        this.id = id;
        return this;
    }

    public int getDeductCode() {
        return deductCode;
    }

    public PenaltiesType setDeductCode(int deductCode) {
        this.deductCode = deductCode;
        return this;
    }

    /**
     * Returns the stored name directly, so it may be null, unlike the "" defaults in the other
     * models here.
     */
    public String getDeductTypeName() {
        return deductTypeName;
    }

    public PenaltiesType setDeductTypeName(String deductTypeName) {
        this.deductTypeName = deductTypeName;
        return this;
    }

    public PenaltiesType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.deductCode);
        dest.writeString(this.deductTypeName);
    }

    /**
     * Reads id, deductCode and then deductTypeName, matching writeToParcel position for position.
     */
    protected PenaltiesType(Parcel in) {
        this.id = in.readInt();
        this.deductCode = in.readInt();
        this.deductTypeName = in.readString();
    }

    public static final Creator<PenaltiesType> CREATOR = new Creator<PenaltiesType>() {
        @Override
        public PenaltiesType createFromParcel(Parcel source) {
            return new PenaltiesType(source);
        }

        @Override
        public PenaltiesType[] newArray(int size) {
            return new PenaltiesType[size];
        }
    };

}
