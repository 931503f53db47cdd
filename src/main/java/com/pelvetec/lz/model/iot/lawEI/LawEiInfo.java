/*
 * Wraps a list of recorder records together with a separate total count and carries both through a
 * Parcel, rebuilding each LawEiDevices entry through that class's CREATOR.
 */
package com.pelvetec.lz.model.iot.lawEI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法仪信息列表
 */
public class LawEiInfo implements Parcelable {

    private int total_quantity;//数据总量
    private List<LawEiDevices> devices;//执法仪结果信息列表

    public int getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }

    public List<LawEiDevices> getDevices() {
        // A missing list yields a new empty list on each call, so items added to that returned
        // list are not stored; setDevices is the way to keep them.
        if (devices == null) {
            return new ArrayList<>();
        }
        return devices;
    }

    public void setDevices(List<LawEiDevices> devices) {
        this.devices = devices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total_quantity);
        // A null list is written as a -1 length marker, and createTypedArrayList reads it back as
        // null, which getDevices again hides.
        dest.writeTypedList(this.devices);
    }

    public LawEiInfo() {
    }

    protected LawEiInfo(Parcel in) {
        this.total_quantity = in.readInt();
        this.devices = in.createTypedArrayList(LawEiDevices.CREATOR);
    }

    public static final Creator<LawEiInfo> CREATOR = new Creator<LawEiInfo>() {
        @Override
        public LawEiInfo createFromParcel(Parcel source) {
            return new LawEiInfo(source);
        }

        @Override
        public LawEiInfo[] newArray(int size) {
            return new LawEiInfo[size];
        }
    };
}
