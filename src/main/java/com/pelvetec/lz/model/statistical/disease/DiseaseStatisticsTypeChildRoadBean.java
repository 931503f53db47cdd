/*
 * Describes one road-level disease event: its id, level and nullable state, plus a road path name
 * and code, a section code and a map axis string. Setters chain, String getters turn null into "",
 * and all fields travel through a Parcel in one fixed order.
 */
package com.pelvetec.lz.model.statistical.disease;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseStatisticsTypeChildRoadBean implements Parcelable {
    /**
     * eventState is a boxed Integer so that it can be null when absent, unlike eventId and
     * eventLevel, which default to 0.
     */
    private Integer eventState;
    private String rdPathName, rdPathCode, rdSectionCode, mapAxis;
    private int eventId, eventLevel;

    public int getEventLevel() {
        return eventLevel;
    }

    public DiseaseStatisticsTypeChildRoadBean setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public DiseaseStatisticsTypeChildRoadBean setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * This may return null. Unboxing the result into an int without a check would throw
     * NullPointerException.
     */
    public Integer getEventState() {
        return eventState;
    }

    public DiseaseStatisticsTypeChildRoadBean setEventState(Integer eventState) {
        this.eventState = eventState;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public DiseaseStatisticsTypeChildRoadBean setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public DiseaseStatisticsTypeChildRoadBean setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public DiseaseStatisticsTypeChildRoadBean setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    /**
     * mapAxis is kept as a plain string; this class neither parses nor checks it.
     */
    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public DiseaseStatisticsTypeChildRoadBean setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public DiseaseStatisticsTypeChildRoadBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type and writes a null marker for null, so a null
        // state survives the round trip, which writeInt could not do.
        dest.writeValue(this.eventState);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdSectionCode);
        dest.writeString(this.mapAxis);
        dest.writeInt(this.eventId);
        dest.writeInt(this.eventLevel);
    }

    protected DiseaseStatisticsTypeChildRoadBean(Parcel in) {
        // readValue returns an Object, hence the cast, and must come first because eventState was
        // written first.
        this.eventState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.rdSectionCode = in.readString();
        this.mapAxis = in.readString();
        // The two ints are read last, matching their position in writeToParcel.
        this.eventId = in.readInt();
        this.eventLevel = in.readInt();
    }

    public static final Creator<DiseaseStatisticsTypeChildRoadBean> CREATOR = new Creator<DiseaseStatisticsTypeChildRoadBean>() {
        @Override
        public DiseaseStatisticsTypeChildRoadBean createFromParcel(Parcel source) {
            return new DiseaseStatisticsTypeChildRoadBean(source);
        }

        @Override
        public DiseaseStatisticsTypeChildRoadBean[] newArray(int size) {
            return new DiseaseStatisticsTypeChildRoadBean[size];
        }
    };
}
