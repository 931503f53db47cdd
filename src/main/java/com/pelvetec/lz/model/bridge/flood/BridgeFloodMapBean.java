/*
 * Bundles two lists of BridgeFloodEasyBean and one separate BridgeFloodEasyBean so they can travel
 * together as a single Parcelable. The list getters turn null into a new empty list, but
 * getWarnBean returns null when nothing was set. All three fields are parcelled in the order
 * mapList1, mapList2, warnBean.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BridgeFloodMapBean implements Parcelable {
    private List<BridgeFloodEasyBean> mapList1;
    private List<BridgeFloodEasyBean> mapList2;
    private BridgeFloodEasyBean warnBean;

    public BridgeFloodEasyBean getWarnBean() {
        // Unlike the list getters, this returns null when no bean was set, so callers must check
        // before use.
        return warnBean;
    }

    public void setWarnBean(BridgeFloodEasyBean warnBean) {
        this.warnBean = warnBean;
    }

    public List<BridgeFloodEasyBean> getMapList1() {
        return mapList1 == null ? new ArrayList<>() : mapList1;
    }

    public void setMapList1(List<BridgeFloodEasyBean> mapList1) {
        this.mapList1 = mapList1;
    }

    public List<BridgeFloodEasyBean> getMapList2() {
        return mapList2 == null ? new ArrayList<>() : mapList2;
    }

    public void setMapList2(List<BridgeFloodEasyBean> mapList2) {
        this.mapList2 = mapList2;
    }

    public BridgeFloodMapBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three values in this same order. writeParcelable also
        // records the class name, so a null warnBean comes back as null.
        dest.writeTypedList(this.mapList1);
        dest.writeTypedList(this.mapList2);
        dest.writeParcelable(this.warnBean, flags);
    }

    protected BridgeFloodMapBean(Parcel in) {
        this.mapList1 = in.createTypedArrayList(BridgeFloodEasyBean.CREATOR);
        this.mapList2 = in.createTypedArrayList(BridgeFloodEasyBean.CREATOR);
        // The BridgeFloodEasyBean class loader resolves the class name that writeParcelable
        // stored.
        this.warnBean = in.readParcelable(BridgeFloodEasyBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BridgeFloodMapBean> CREATOR = new Parcelable.Creator<BridgeFloodMapBean>() {
        @Override
        public BridgeFloodMapBean createFromParcel(Parcel source) {
            return new BridgeFloodMapBean(source);
        }

        @Override
        public BridgeFloodMapBean[] newArray(int size) {
            return new BridgeFloodMapBean[size];
        }
    };
}
