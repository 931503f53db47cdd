/*
 * Represents a single blocking point, identified by event id and level, with its map position
 * stored as a coordinate string. It is Parcelable for passing between components and a ClusterItem
 * so clustering code can place it by LatLng. The position is parsed from mapAxis by MapStringUtil,
 * the child type is a localized string resource, and the title is the event id as text.
 */
package com.pelvetec.lz.model.eps.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

/**
 * 阻断点实体
 */

public class EvenPersionParams implements Parcelable, ClusterItem {

    private String mapAxis;
    private int eventId;
    private int eventLevel;

    public String getMapAxis() {
        // This getter never returns null, so getPositionLatlng always hands a string to the
        // parser; an unset axis becomes an empty string.
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mapAxis);
        dest.writeInt(this.eventId);
        dest.writeInt(this.eventLevel);
    }

    public EvenPersionParams() {
    }

    protected EvenPersionParams(Parcel in) {
        // Fields are read in the same order writeToParcel wrote them: axis, id, level.
        this.mapAxis = in.readString();
        this.eventId = in.readInt();
        this.eventLevel = in.readInt();
    }

    public static final Parcelable.Creator<EvenPersionParams> CREATOR = new Parcelable.Creator<EvenPersionParams>() {
        @Override
        public EvenPersionParams createFromParcel(Parcel source) {
            return new EvenPersionParams(source);
        }

        @Override
        public EvenPersionParams[] newArray(int size) {
            return new EvenPersionParams[size];
        }
    };

    @Override
    public LatLng getPositionLatlng() {
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        return CommonUtils.getResString(R.string.blocking_point);
    }

    @Override
    public String getPOIType() {
        // A fixed type tag shared by every instance of this class.
        return "block";
    }

    @Override
    public String getTitle() {
        // Concatenating with an empty string turns the int id into text; for example, event id 42
        // gives the title "42".
        return "" + getEventId();
    }
}
