/*
 * Groups FunctionTypeChild sections under a title, forming the top of a three-level hierarchy:
 * title, then section, then Function. writeToParcel writes the title and then the typed list, and
 * the Parcel constructor reads them back in that order, rebuilding each section through
 * FunctionTypeChild.CREATOR. getFunctions returns a fresh empty list when none is set, so changes
 * to that list are not kept.
 */
package com.pelvetec.lz.model.homefragment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FunctionType implements Parcelable {
    private String title;
    private List<FunctionTypeChild> functions;

    public FunctionType(String title, List<FunctionTypeChild> functions) {
        this.title = title;
        this.functions = functions;
    }

    public FunctionType() {
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FunctionTypeChild> getFunctions() {
        return functions == null ? new ArrayList<>() : functions;
    }

    public void setFunctions(List<FunctionTypeChild> functions) {
        this.functions = functions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.functions);
    }

    /**
     * Reads must follow the write order exactly: the title first, then the list.
     */
    protected FunctionType(Parcel in) {
        this.title = in.readString();
        this.functions = in.createTypedArrayList(FunctionTypeChild.CREATOR);
    }

    public static final Creator<FunctionType> CREATOR = new Creator<FunctionType>() {
        @Override
        public FunctionType createFromParcel(Parcel source) {
            return new FunctionType(source);
        }

        @Override
        public FunctionType[] newArray(int size) {
            return new FunctionType[size];
        }
    };
}
