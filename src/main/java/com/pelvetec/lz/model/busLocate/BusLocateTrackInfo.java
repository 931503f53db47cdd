/*
 * Holds one vehicle track record as six strings: a name, a map coordinate, a track name, a time, a
 * distance and a duration. The values are filled by the constructor or by setters and are read
 * back through getters, which turn null into an empty string. The record is passed between Android
 * components as a Parcelable: writeToParcel writes the fields and the Parcel constructor reads
 * them back in the same order, and CREATOR calls that constructor.
 */
package com.pelvetec.lz.model.busLocate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆运行轨迹Info
 */
public class BusLocateTrackInfo implements Parcelable {
    private String name;
    private String mapAxis;//车辆坐标
    private String trackName;

    /**
     * Time, distance and duration are kept as received strings; nothing here parses them or
     * converts units.
     */
    private String time;
    private String distance;
    private String duration;

    public String getTrackName() {
        // Null becomes "" so display code needs no null check; the field itself stays null.
        return trackName == null?"":trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public BusLocateTrackInfo(String name, String mapAxis, String trackName, String time, String distance, String duration) {
        this.name = name;
        this.mapAxis = mapAxis;
        this.trackName = trackName;
        this.time = time;
        this.distance = distance;
        this.duration = duration;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format and must match the read order in the Parcel constructor
        // below.
        dest.writeString(this.name);
        dest.writeString(this.mapAxis);
        dest.writeString(this.trackName);
        dest.writeString(this.time);
        dest.writeString(this.distance);
        dest.writeString(this.duration);
    }

    /**
     * Reads in exactly the order written; a null written by writeString comes back as null.
     */
    protected BusLocateTrackInfo(Parcel in) {
        this.name = in.readString();
        this.mapAxis = in.readString();
        this.trackName = in.readString();
        this.time = in.readString();
        this.distance = in.readString();
        this.duration = in.readString();
    }

    /**
     * Android uses this to rebuild instances; newArray returns an array of nulls of the given
     * size.
     */
    public static final Creator<BusLocateTrackInfo> CREATOR = new Creator<BusLocateTrackInfo>() {
        @Override
        public BusLocateTrackInfo createFromParcel(Parcel source) {
            return new BusLocateTrackInfo(source);
        }

        @Override
        public BusLocateTrackInfo[] newArray(int size) {
            return new BusLocateTrackInfo[size];
        }
    };
}
