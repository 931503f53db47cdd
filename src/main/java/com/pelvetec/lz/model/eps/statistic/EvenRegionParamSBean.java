/*
 * Describes one region's block statistics: its name, id, level, counts of block events and
 * resolved blocks, and the individual blocking points inside it. It sits in the list held by
 * BlockStatisticBean and in turn holds EvenPersionParams, so parcelling a BlockStatisticBean nests
 * through both levels. Getters replace null with an empty string or an empty list, so views can
 * bind the values without null checks.
 */
package com.pelvetec.lz.model.eps.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvenRegionParamSBean implements Parcelable {

    private String areaidName;
    private int areaid;
    private int level;
    private int eventBlockCount;
    private int resolvedBlockCount;
    private List<EvenPersionParams> evenPersionParams;

    public String getAreaidName() {
        // An unset name comes back as an empty string rather than null.
        return areaidName == null ? "" : areaidName;
    }

    public void setAreaidName(String areaidName) {
        this.areaidName = areaidName;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getEventBlockCount() {
        return eventBlockCount;
    }

    public void setEventBlockCount(int eventBlockCount) {
        this.eventBlockCount = eventBlockCount;
    }

    public int getResolvedBlockCount() {
        return resolvedBlockCount;
    }

    public void setResolvedBlockCount(int resolvedBlockCount) {
        this.resolvedBlockCount = resolvedBlockCount;
    }

    public List<EvenPersionParams> getEvenPersionParams() {
        // The empty list is created per call and not stored, so additions to it are discarded; use
        // setEvenPersionParams to attach points.
        return evenPersionParams == null ? new ArrayList<EvenPersionParams>() : evenPersionParams;
    }

    public void setEvenPersionParams(List<EvenPersionParams> evenPersionParams) {
        this.evenPersionParams = evenPersionParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaidName);
        dest.writeInt(this.areaid);
        dest.writeInt(this.level);
        dest.writeInt(this.eventBlockCount);
        dest.writeInt(this.resolvedBlockCount);
        // The points are written as a typed list, so each element's own writeToParcel is used
        // without a class name; reading them therefore needs EvenPersionParams.CREATOR.
        dest.writeTypedList(this.evenPersionParams);
    }

    public EvenRegionParamSBean() {
    }

    protected EvenRegionParamSBean(Parcel in) {
        // Fields are read back in the order they were written: name, id, level, both counts, then
        // the point list. Changing one side alone shifts every later value.
        this.areaidName = in.readString();
        this.areaid = in.readInt();
        this.level = in.readInt();
        this.eventBlockCount = in.readInt();
        this.resolvedBlockCount = in.readInt();
        this.evenPersionParams = in.createTypedArrayList(EvenPersionParams.CREATOR);
    }

    public static final Parcelable.Creator<EvenRegionParamSBean> CREATOR = new Parcelable.Creator<EvenRegionParamSBean>() {
        @Override
        public EvenRegionParamSBean createFromParcel(Parcel source) {
            return new EvenRegionParamSBean(source);
        }

        @Override
        public EvenRegionParamSBean[] newArray(int size) {
            return new EvenRegionParamSBean[size];
        }
    };
}
