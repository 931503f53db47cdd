/*
 * Represents one node of a nested event-type hierarchy, passable between Android components as a
 * Parcelable. Each node carries its own code, name and parentCode alongside its child list.
 * Parceling recurses: writeTypedList calls writeToParcel on every child, and the Parcel
 * constructor rebuilds children through the same CREATOR. The getters for name, code and child
 * never return null, while parentCode and parentName can.
 */
package com.pelvetec.lz.model.incident;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 事件类型树，child 为下一级类型，空表示末级
 */
public class EventTypeTree implements Parcelable {
    /**
     * A key kept apart from id; both are written to and read from the parcel.
     */
    private long pkey;//主键
    private int id;
    private String name;
    private String code;
    private String parentCode;
    private int item;
    private String parentName;
    private List<EventTypeTree> child;

    public EventTypeTree() {
    }

    public long getPkey() {
        return pkey;
    }

    public void setPkey(long pkey) {
        this.pkey = pkey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        // A null name becomes an empty string only on reading; the field itself stays null and is
        // parceled as null.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<EventTypeTree> getChild() {
        // A null child list means a leaf, and an empty list is returned in its place. That list is
        // created anew on each call, so additions to it are not kept.
        if (child == null) {
            return new ArrayList<>();
        }
        return child;
    }

    public void setChild(List<EventTypeTree> child) {
        this.child = child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pkey);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.parentCode);
        dest.writeInt(this.item);
        dest.writeString(this.parentName);
        // A null list is written as a null marker and read back as null by createTypedArrayList,
        // so a leaf stays a leaf after the round trip.
        dest.writeTypedList(this.child);
    }

    protected EventTypeTree(Parcel in) {
        this.pkey = in.readLong();
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.parentCode = in.readString();
        this.item = in.readInt();
        this.parentName = in.readString();
        // Reads must match writeToParcel field for field. child comes last, so its recursive read
        // starts only after this node's own fields.
        this.child = in.createTypedArrayList(EventTypeTree.CREATOR);
    }

    public static final Parcelable.Creator<EventTypeTree> CREATOR = new Parcelable.Creator<EventTypeTree>() {
        @Override
        public EventTypeTree createFromParcel(Parcel source) {
            return new EventTypeTree(source);
        }

        @Override
        public EventTypeTree[] newArray(int size) {
            return new EventTypeTree[size];
        }
    };
}
