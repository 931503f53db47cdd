/*
 * Holds three string values that Android can pass between components as a Parcelable. Getters turn
 * null into an empty string. writeToParcel and the Parcel constructor write and read the fields in
 * one fixed order, which CREATOR relies on to rebuild instances.
 */
package com.pelvetec.lz.model.logistic;

import android.os.Parcel;
import android.os.Parcelable;

public class SDProgressInfo implements Parcelable {

    private String data;
    private String time;
    private String value;

    public SDProgressInfo(String data, String time, String value){
        this.data = data;
        this.time = time;
        this.value = value;
    }

    /**
     * Null becomes an empty string here, so callers never see null, even when the field was never
     * set or came back null from a parcel; getTime and getValue do the same.
     */
    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order data, time, value must match the Parcel constructor below, because reordering
        // either side would swap fields on the receiving end.
        dest.writeString(this.data);
        dest.writeString(this.time);
        dest.writeString(this.value);
    }

    public SDProgressInfo() {
    }

    protected SDProgressInfo(Parcel in) {
        this.data = in.readString();
        this.time = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SDProgressInfo> CREATOR = new Parcelable.Creator<SDProgressInfo>() {
        @Override
        public SDProgressInfo createFromParcel(Parcel source) {
            return new SDProgressInfo(source);
        }

        @Override
        public SDProgressInfo[] newArray(int size) {
            return new SDProgressInfo[size];
        }
    };
}
