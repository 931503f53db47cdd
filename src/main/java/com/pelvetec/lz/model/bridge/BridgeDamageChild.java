/*
 * One selectable damage type with an id, a name and a selection flag, passed between Android
 * components as a Parcelable so the selection travels with it.
 */
package com.pelvetec.lz.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病害类型选项，由 "id.名称" 拆分而来
 */
public class BridgeDamageChild implements Parcelable {

    private String id;
    private String name;
    private boolean select;//是否选中

    public BridgeDamageChild() {
    }

    /**
     * Leaves select false, so a newly built option starts unselected.
     */
    public BridgeDamageChild(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The flag is stored as byte 1 or 0.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    protected BridgeDamageChild(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads back as true; the read order of id, name and flag must match the
        // write order.
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BridgeDamageChild> CREATOR = new Parcelable.Creator<BridgeDamageChild>() {
        @Override
        public BridgeDamageChild createFromParcel(Parcel source) {
            return new BridgeDamageChild(source);
        }

        @Override
        public BridgeDamageChild[] newArray(int size) {
            return new BridgeDamageChild[size];
        }
    };
}
