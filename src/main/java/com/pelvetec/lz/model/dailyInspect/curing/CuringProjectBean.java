/*
 * Holds one curing project as a Parcelable: an id, a name, a list of detail items and a check
 * flag. The string and list getters return an empty value instead of null. The object is rebuilt
 * from a Parcel by CREATOR through the protected constructor, which must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.pelvetec.lz.model.dailyInspect.curing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CuringProjectBean implements Parcelable {

    private int id;
    private String name;
    private List<CuringProjectDetailBean> childDetailTypeList;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * When the field is null, each call returns a new empty list that is not stored, so items
     * added to it are lost; attach children through setChildDetailTypeList.
     */
    public List<CuringProjectDetailBean> getChildDetailTypeList() {
        if (childDetailTypeList == null) return new ArrayList<>();
        return childDetailTypeList;
    }

    public void setChildDetailTypeList(List<CuringProjectDetailBean> childDetailTypeList) {
        this.childDetailTypeList = childDetailTypeList;
    }

    public CuringProjectBean() {
    }

    public CuringProjectBean(String name) {
        this.name = name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.childDetailTypeList);
        // A boolean is written as one byte (1 or 0) and read back as true for any non-zero byte.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected CuringProjectBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // The list is written with writeTypedList, so a null list reads back as null; the getter
        // then turns that into an empty list.
        this.childDetailTypeList = in.createTypedArrayList(CuringProjectDetailBean.CREATOR);
        this.check = in.readByte() != 0;
    }

    public static final Creator<CuringProjectBean> CREATOR = new Creator<CuringProjectBean>() {
        @Override
        public CuringProjectBean createFromParcel(Parcel source) {
            return new CuringProjectBean(source);
        }

        @Override
        public CuringProjectBean[] newArray(int size) {
            return new CuringProjectBean[size];
        }
    };
}
