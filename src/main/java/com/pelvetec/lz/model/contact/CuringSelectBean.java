/*
 * Holds one selectable entry and a nested list of entries of the same type, so that a tree of
 * entries can be built and passed between Android components as a Parcelable. Each entry carries a
 * display name, a user name and id, an auth type and a selection flag. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order. The nested list is flattened
 * recursively through the same CREATOR.
 */
package com.pelvetec.lz.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CuringSelectBean implements Parcelable {

    /**
     * Sets only the name and id. pName and list stay null, userAuthType stays 0 and isSelect
     * starts false.
     */
    public CuringSelectBean(String username, int userId) {
        this.username = username;
        this.userId = userId;
    }

    private String pName;
    private String username;
    private int userId;
    private List<CuringSelectBean> list;
    private boolean isSelect;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {

        this.userAuthType = userAuthType;
    }

    private int userAuthType;

    public String getpName() {
        return pName == null ? "" : pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * When list is null, each call returns a new empty list that is not stored, so items added to
     * it are lost. Use setList to attach a list.
     */
    public List<CuringSelectBean> getList() {

        return list == null ? new ArrayList<CuringSelectBean>() : list;
    }

    public void setList(List<CuringSelectBean> list) {
        this.list = list;
    }

    public CuringSelectBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pName);
        dest.writeString(this.username);
        dest.writeInt(this.userId);
        dest.writeInt(this.userAuthType);
        dest.writeTypedList(this.list);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected CuringSelectBean(Parcel in) {
        this.pName = in.readString();
        this.username = in.readString();
        this.userId = in.readInt();
        this.userAuthType = in.readInt();
        // Each child is rebuilt through CREATOR, so nested levels come back at any depth.
        this.list = in.createTypedArrayList(CuringSelectBean.CREATOR);
        // Any nonzero byte reads back as true, and writeToParcel only writes 1 or 0.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<CuringSelectBean> CREATOR = new Creator<CuringSelectBean>() {
        @Override
        public CuringSelectBean createFromParcel(Parcel source) {
            return new CuringSelectBean(source);
        }

        @Override
        public CuringSelectBean[] newArray(int size) {
            return new CuringSelectBean[size];
        }
    };
}
