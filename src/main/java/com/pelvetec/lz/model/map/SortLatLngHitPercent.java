/*
 * Holds three ints, can be parcelled between Android components, and doubles as a Comparator of
 * its own type. Any instance, even one built with the no-arg constructor, can therefore be passed
 * to a sort to order others by HitTotalPosition. writeToParcel and the Parcel constructor share
 * one field order, which CREATOR relies on.
 */
package com.pelvetec.lz.model.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class SortLatLngHitPercent implements Parcelable, Comparator<SortLatLngHitPercent> {

    /**
     * These fields start with capitals and are assigned without this in the constructor and
     * setters, which works because the parameter names differ in case.
     */
    private int LatLngHitPosition;
    private int LatLngHit;
    private int HitTotalPosition;

    public SortLatLngHitPercent(int latLngHitPosition, int latLngHit, int hitTotalPosition) {
        LatLngHitPosition = latLngHitPosition;
        LatLngHit = latLngHit;
        HitTotalPosition = hitTotalPosition;
    }

    public int getLatLngHitPosition() {
        return LatLngHitPosition;
    }

    public SortLatLngHitPercent setLatLngHitPosition(int latLngHitPosition) {
        LatLngHitPosition = latLngHitPosition;
        return this;
    }

    public int getLatLngHit() {
        return LatLngHit;
    }

    public SortLatLngHitPercent setLatLngHit(int latLngHit) {
        LatLngHit = latLngHit;
        return this;
    }


    public int getHitTotalPosition() {
        return HitTotalPosition;
    }

    public SortLatLngHitPercent setHitTotalPosition(int hitTotalPosition) {
        HitTotalPosition = hitTotalPosition;
        return this;
    }

    /**
     * All three fields default to 0, which is enough when the instance is needed only as a
     * Comparator.
     */
    public SortLatLngHitPercent() {
    }

    /**
     * Orders by HitTotalPosition ascending and ignores the other two fields. 3 vs 5 gives -1. Ties
     * return 0.
     */
    @Override
    public int compare(SortLatLngHitPercent o1, SortLatLngHitPercent o2) {
        return Integer.compare(o1.HitTotalPosition, o2.HitTotalPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, since the ints carry no field names and a
        // swap would silently mix up the values.
        dest.writeInt(this.LatLngHitPosition);
        dest.writeInt(this.LatLngHit);
        dest.writeInt(this.HitTotalPosition);
    }

    protected SortLatLngHitPercent(Parcel in) {
        this.LatLngHitPosition = in.readInt();
        this.LatLngHit = in.readInt();
        this.HitTotalPosition = in.readInt();
    }

    public static final Parcelable.Creator<SortLatLngHitPercent> CREATOR = new Parcelable.Creator<SortLatLngHitPercent>() {
        @Override
        public SortLatLngHitPercent createFromParcel(Parcel source) {
            return new SortLatLngHitPercent(source);
        }

        @Override
        public SortLatLngHitPercent[] newArray(int size) {
            return new SortLatLngHitPercent[size];
        }
    };
}
