/*
 * Holds block-event totals plus a per-region breakdown and carries them between Android components
 * as a Parcelable. The two int totals are written first and the region list after them, each
 * region serialized through EvenRegionParamSBean.CREATOR, and the Parcel constructor reads them
 * back in exactly that order.
 */
package com.pelvetec.lz.model.eps.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BlockStatisticBean implements Parcelable {

    private int eventBlockAll;
    private int resolvedBlocAll;
    private List<EvenRegionParamSBean> evenRegionParamS;

    public int getEventBlockAll() {
        return eventBlockAll;
    }

    public void setEventBlockAll(int eventBlockAll) {
        this.eventBlockAll = eventBlockAll;
    }

    public int getResolvedBlocAll() {
        return resolvedBlocAll;
    }

    public void setResolvedBlocAll(int resolvedBlocAll) {
        this.resolvedBlocAll = resolvedBlocAll;
    }

    public List<EvenRegionParamSBean> getEvenRegionParamS() {
        // A fresh empty list is returned when the field is unset, so callers can iterate without a
        // null check; anything added to that empty list is lost, because it is not stored in the
        // field.
        return evenRegionParamS == null ? new ArrayList<EvenRegionParamSBean>() : evenRegionParamS;
    }

    public void setEvenRegionParamS(List<EvenRegionParamSBean> evenRegionParamS) {
        this.evenRegionParamS = evenRegionParamS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventBlockAll);
        dest.writeInt(this.resolvedBlocAll);
        // writeTypedList accepts a null list and createTypedArrayList then yields null again, so
        // an unset list stays unset after the round trip.
        dest.writeTypedList(this.evenRegionParamS);
    }

    public BlockStatisticBean() {
    }

    protected BlockStatisticBean(Parcel in) {
        this.eventBlockAll = in.readInt();
        this.resolvedBlocAll = in.readInt();
        // The read order must mirror writeToParcel field for field; reordering either side
        // misaligns every later value.
        this.evenRegionParamS = in.createTypedArrayList(EvenRegionParamSBean.CREATOR);
    }

    public static final Parcelable.Creator<BlockStatisticBean> CREATOR = new Parcelable.Creator<BlockStatisticBean>() {
        @Override
        public BlockStatisticBean createFromParcel(Parcel source) {
            return new BlockStatisticBean(source);
        }

        @Override
        public BlockStatisticBean[] newArray(int size) {
            return new BlockStatisticBean[size];
        }
    };
}
