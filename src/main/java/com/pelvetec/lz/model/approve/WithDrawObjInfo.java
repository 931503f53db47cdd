/*
 * Carries a user id, a name and a selected flag, and implements Parcelable so an instance can be
 * written to a Parcel and rebuilt from one. writeToParcel and the protected Parcel constructor
 * must handle the three fields in the same order.
 */
package com.pelvetec.lz.model.approve;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDrawObjInfo implements Parcelable {

    private int currentUserId;
    private String currentUserName;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Null reads as "", but writeToParcel writes the raw field, so a null name stays null across a
     * parcel round trip.
     */
    public String getCurrentUserName() {
        if (currentUserName == null) {
            return "";
        } else {
            return currentUserName;
        }
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentUserId);
        dest.writeString(this.currentUserName);
        // The boolean travels as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public WithDrawObjInfo() {
    }

    protected WithDrawObjInfo(Parcel in) {
        this.currentUserId = in.readInt();
        this.currentUserName = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Parcelable types need this static CREATOR; it rebuilds instances through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<WithDrawObjInfo> CREATOR = new Parcelable.Creator<WithDrawObjInfo>() {
        @Override
        public WithDrawObjInfo createFromParcel(Parcel source) {
            return new WithDrawObjInfo(source);
        }

        @Override
        public WithDrawObjInfo[] newArray(int size) {
            return new WithDrawObjInfo[size];
        }
    };
}
