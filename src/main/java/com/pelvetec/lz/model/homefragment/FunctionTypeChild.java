/*
 * Groups a titled list of Function entries, sitting between FunctionType and Function in the
 * section hierarchy. Parceling writes the title and then the list, rebuilding each entry through
 * Function.CREATOR, which also carries that entry's own children. A null title reads as an empty
 * string, and a null list as a new empty list that is never stored back.
 */
package com.pelvetec.lz.model.homefragment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FunctionTypeChild implements Parcelable {
    private String title;
    private List<Function> functions;

    public FunctionTypeChild(String title, List<Function> functions) {
        this.title = title;
        this.functions = functions;
    }

    public FunctionTypeChild() {
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Function> getFunctions() {
        return functions == null ? new ArrayList<>() : functions;
    }

    public void setFunctions(List<Function> functions) {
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
     * Reading order mirrors writeToParcel; changing one without the other breaks unparceling.
     */
    protected FunctionTypeChild(Parcel in) {
        this.title = in.readString();
        this.functions = in.createTypedArrayList(Function.CREATOR);
    }

    public static final Creator<FunctionTypeChild> CREATOR = new Creator<FunctionTypeChild>() {
        @Override
        public FunctionTypeChild createFromParcel(Parcel source) {
            return new FunctionTypeChild(source);
        }

        @Override
        public FunctionTypeChild[] newArray(int size) {
            return new FunctionTypeChild[size];
        }
    };
}
