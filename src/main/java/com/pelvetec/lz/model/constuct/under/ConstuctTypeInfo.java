/*
 * Holds an id, code and name triple that can be passed between Android components as a Parcelable;
 * string getters return an empty string for null, and setters return this so they can be chained.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;

public class ConstuctTypeInfo implements Parcelable {
    private int id;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public ConstuctTypeInfo setId(int id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public ConstuctTypeInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ConstuctTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id, code, name order must match the reads in the Parcel constructor, since a Parcel is
     * read back by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public ConstuctTypeInfo() {
    }

    protected ConstuctTypeInfo(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor and creates typed arrays
     * of the requested size.
     */
    public static final Parcelable.Creator<ConstuctTypeInfo> CREATOR = new Parcelable.Creator<ConstuctTypeInfo>() {
        @Override
        public ConstuctTypeInfo createFromParcel(Parcel source) {
            return new ConstuctTypeInfo(source);
        }

        @Override
        public ConstuctTypeInfo[] newArray(int size) {
            return new ConstuctTypeInfo[size];
        }
    };
}
