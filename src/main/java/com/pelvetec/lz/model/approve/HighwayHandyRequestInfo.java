/*
 * Carries the values for a new record, namely a type code, title, reason, town code, map axis,
 * position and picture strings, and can be passed between components as a Parcelable. It is built
 * either through the full constructor or through the empty one plus setters. String getters give
 * "" for null and the picture getter gives a new empty list, while the fields themselves keep
 * null. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.pelvetec.lz.model.approve;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HighwayHandyRequestInfo implements Parcelable {

    /**
     * Boxed so it can be null, which lets it hold the null that HighwayHandyBean.getTypeToStr
     * returns for an unmatched label.
     */
    private Integer type;
    private String title;
    private String reason;
    /**
     * Held as text, unlike the int townCode in HighwayHandyBean, so values must be converted when
     * moving between the two.
     */
    private String townCode;
    private String mapAxis;
    private String position;
    private List<String> pictureList;

    /**
     * Stores the list reference as given, so later changes made by the caller show up in this
     * object.
     */
    public HighwayHandyRequestInfo(Integer type, String title, String reason,
                                   String townCode, String mapAxis,
                                   String position, List<String> pictureList) {
        this.type = type;
        this.title = title;
        this.reason = reason;
        this.townCode = townCode;
        this.mapAxis = mapAxis;
        this.position = position;
        this.pictureList = pictureList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<String> getPictureList() {
        // A fresh empty list is returned for null and not stored, so adding to it does not change
        // this object.
        return pictureList == null ? new ArrayList<>() : pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public HighwayHandyRequestInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because type may be null, which writeInt cannot carry; readValue in
        // the Parcel constructor returns that null.
        dest.writeValue(this.type);
        dest.writeString(this.title);
        dest.writeString(this.reason);
        dest.writeString(this.townCode);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeStringList(this.pictureList);
    }

    /**
     * Must read in the order writeToParcel writes; the cast matches the Integer or null that
     * writeValue stored.
     */
    protected HighwayHandyRequestInfo(Parcel in) {
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.reason = in.readString();
        this.townCode = in.readString();
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.pictureList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<HighwayHandyRequestInfo> CREATOR = new Parcelable.Creator<HighwayHandyRequestInfo>() {
        @Override
        public HighwayHandyRequestInfo createFromParcel(Parcel source) {
            return new HighwayHandyRequestInfo(source);
        }

        @Override
        public HighwayHandyRequestInfo[] newArray(int size) {
            return new HighwayHandyRequestInfo[size];
        }
    };
}
