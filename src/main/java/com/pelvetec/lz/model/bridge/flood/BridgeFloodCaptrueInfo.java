/*
 * Holds one captured picture's address and its snap time, parcelled as two strings in a fixed
 * order, with getters that return an empty string for null.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功    能: //桥梁防汛 抓拍信息
 * 文件名：BridgeFloodCaptrueInfo
 */
public class BridgeFloodCaptrueInfo implements Parcelable {

    private String pictureUrl;
    private String snapTime;

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSnapTime() {
        return snapTime == null ? "" : snapTime;
    }

    public void setSnapTime(String snapTime) {
        this.snapTime = snapTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads pictureUrl and then snapTime. Swapping the order on either
        // side exchanges the two values without raising any error.
        dest.writeString(this.pictureUrl);
        dest.writeString(this.snapTime);
    }

    public BridgeFloodCaptrueInfo() {
    }

    /**
     * Reached through CREATOR when Android rebuilds the object from a Parcel; a null written for
     * either field is read back as null.
     */
    protected BridgeFloodCaptrueInfo(Parcel in) {
        this.pictureUrl = in.readString();
        this.snapTime = in.readString();
    }

    public static final Parcelable.Creator<BridgeFloodCaptrueInfo> CREATOR = new Parcelable.Creator<BridgeFloodCaptrueInfo>() {
        @Override
        public BridgeFloodCaptrueInfo createFromParcel(Parcel source) {
            return new BridgeFloodCaptrueInfo(source);
        }

        @Override
        public BridgeFloodCaptrueInfo[] newArray(int size) {
            return new BridgeFloodCaptrueInfo[size];
        }
    };
}
