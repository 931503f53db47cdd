/*
 * Groups one device's history track into numbered sections of points and ships the whole tree of
 * track, LawEiTrackSection and LawEiTrackPoint through one Parcel, each level rebuilding the next
 * through its CREATOR.
 */
package com.pelvetec.lz.model.iot.lawEI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LawEiTrack implements Parcelable {
    private String deviceid;//ID标识
    private List<LawEiTrackSection> linelist;//线路列表

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public List<LawEiTrackSection> getLinelist() {
        // A null linelist returns a fresh empty list on each call; changes to it are lost, so
        // sections have to be stored with setLinelist.
        if (linelist == null) {
            return new ArrayList<>();
        }
        return linelist;
    }

    public void setLinelist(List<LawEiTrackSection> linelist) {
        this.linelist = linelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceid);
        dest.writeTypedList(this.linelist);
    }

    public LawEiTrack() {
    }

    protected LawEiTrack(Parcel in) {
        this.deviceid = in.readString();
        // Must keep the order of writeToParcel: deviceid first, then the typed section list, which
        // is null again if a null list was written.
        this.linelist = in.createTypedArrayList(LawEiTrackSection.CREATOR);
    }

    public static final Creator<LawEiTrack> CREATOR = new Creator<LawEiTrack>() {
        @Override
        public LawEiTrack createFromParcel(Parcel source) {
            return new LawEiTrack(source);
        }

        @Override
        public LawEiTrack[] newArray(int size) {
            return new LawEiTrack[size];
        }
    };
}
