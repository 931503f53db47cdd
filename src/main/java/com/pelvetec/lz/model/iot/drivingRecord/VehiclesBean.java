/*
 * Holds one vehicle record with five scalar fields and a list of DlBean entries, and passes the
 * whole tree between Android components through Parcelable. writeToParcel writes the scalars and
 * then the list with writeTypedList, and the Parcel constructor reads them back in the same order,
 * rebuilding each entry through DlBean.CREATOR.
 */
package com.pelvetec.lz.model.iot.drivingRecord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VehiclesBean implements Parcelable {

    private int id;
    private String nm;
    private int ic;
    private int pid;
    private String pt;
    private List<DlBean> dl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNm() {
        return nm == null ? "" : nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public int getIc() {
        return ic;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPt() {
        return pt == null ? "" : pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    /**
     * When dl is null this returns a fresh empty list that is not stored, so items added to it are
     * lost; setDl is the way to attach a list. A list set with setDl, even an empty one, is
     * returned as is.
     */
    public List<DlBean> getDl() {
        if (dl == null)
            return new ArrayList<>();

        return dl;
    }

    public void setDl(List<DlBean> dl) {
        this.dl = dl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nm);
        dest.writeInt(this.ic);
        dest.writeInt(this.pid);
        dest.writeString(this.pt);
        dest.writeTypedList(this.dl);
    }

    public VehiclesBean() {
    }

    protected VehiclesBean(Parcel in) {
        this.id = in.readInt();
        this.nm = in.readString();
        this.ic = in.readInt();
        this.pid = in.readInt();
        this.pt = in.readString();
        // A list parcelled as null comes back null here, but getDl still hides that from callers
        // by returning an empty list.
        this.dl = in.createTypedArrayList(DlBean.CREATOR);
    }

    public static final Parcelable.Creator<VehiclesBean> CREATOR = new Parcelable.Creator<VehiclesBean>() {
        @Override
        public VehiclesBean createFromParcel(Parcel source) {
            return new VehiclesBean(source);
        }

        @Override
        public VehiclesBean[] newArray(int size) {
            return new VehiclesBean[size];
        }
    };
}
