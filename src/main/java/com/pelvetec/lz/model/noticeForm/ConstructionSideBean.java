/*
 * Holds one construction party as an id and a display name and carries it between Android
 * components through Parcel; the Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.pelvetec.lz.model.noticeForm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 施工方
 */
public class ConstructionSideBean implements Parcelable {

    private Integer id;
    private String displayName;

    public ConstructionSideBean() {
    }

    public ConstructionSideBean(Integer id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        // Returns an empty string for a missing name so views can show it directly; the field
        // itself stays null and is parceled as null.
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer id so a null id survives the round trip; the
        // readValue call in the Parcel constructor must stay paired with it.
        dest.writeValue(this.id);
        dest.writeString(this.displayName);
    }

    protected ConstructionSideBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayName = in.readString();
    }

    public static final Parcelable.Creator<ConstructionSideBean> CREATOR = new Parcelable.Creator<ConstructionSideBean>() {
        @Override
        public ConstructionSideBean createFromParcel(Parcel source) {
            return new ConstructionSideBean(source);
        }

        @Override
        public ConstructionSideBean[] newArray(int size) {
            return new ConstructionSideBean[size];
        }
    };
}
