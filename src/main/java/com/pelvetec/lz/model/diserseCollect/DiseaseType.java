/*
 * Represents a node in a disease-type tree, identified by id, linked to its parent by pid, and
 * holding its child nodes in sub. Setters return this for chaining. The parcel code writes the
 * children recursively, so a whole subtree travels in one Parcel.
 */
package com.pelvetec.lz.model.diserseCollect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiseaseType implements Parcelable {

    private int id;
    private int pid;
    private String name;
    private List<DiseaseType> sub;

    public int getId() {
        return id;
    }

    public DiseaseType setId(int id) {
        this.id = id;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public DiseaseType setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public DiseaseType setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * A null sub gives a new empty list on each call, and that list is not stored, so adding to it
     * does not change this node.
     */
    public List<DiseaseType> getSub() {
        return sub == null ? new ArrayList<>() : sub;
    }

    public DiseaseType setSub(List<DiseaseType> sub) {
        this.sub = sub;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.name);
        // writeList writes each child as a generic value, which for a Parcelable includes its
        // class name, so nested nodes are parceled recursively through this same method.
        dest.writeList(this.sub);
    }

    public DiseaseType() {
    }

    protected DiseaseType(Parcel in) {
        this.id = in.readInt();
        this.pid = in.readInt();
        this.name = in.readString();
        // The list is created before readList fills it, so after unparceling sub is always a
        // non-null list; the DiseaseType class loader resolves the nested entries.
        this.sub = new ArrayList<DiseaseType>();
        in.readList(this.sub, DiseaseType.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiseaseType> CREATOR = new Parcelable.Creator<DiseaseType>() {
        @Override
        public DiseaseType createFromParcel(Parcel source) {
            return new DiseaseType(source);
        }

        @Override
        public DiseaseType[] newArray(int size) {
            return new DiseaseType[size];
        }
    };
}
