/*
 * Represents one numbered section of a track as an ordered list of points, parcelled as an int
 * followed by a typed list that LawEiTrackPoint.CREATOR rebuilds.
 */
package com.pelvetec.lz.model.iot.lawEI;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法仪历史轨迹信息线路区间
 */
public class LawEiTrackSection implements Parcelable {
    private int index;//线路序号
    private List<LawEiTrackPoint> points;//点列表

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<LawEiTrackPoint> getPoints() {
        // Null points give a new empty list on each call, so callers can iterate without a check
        // but must use setPoints to keep added points.
        if (points == null) {
            return new ArrayList<>();
        }
        return points;
    }

    public void setPoints(List<LawEiTrackPoint> points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null.
        dest.writeTypedList(this.points);
    }

    public LawEiTrackSection() {
    }

    protected LawEiTrackSection(Parcel in) {
        this.index = in.readInt();
        this.points = in.createTypedArrayList(LawEiTrackPoint.CREATOR);
    }

    public static final Creator<LawEiTrackSection> CREATOR = new Creator<LawEiTrackSection>() {
        @Override
        public LawEiTrackSection createFromParcel(Parcel source) {
            return new LawEiTrackSection(source);
        }

        @Override
        public LawEiTrackSection[] newArray(int size) {
            return new LawEiTrackSection[size];
        }
    };
}
