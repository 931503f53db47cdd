/*
 * Holds one inspected road section as an Android Parcelable: where it lies (road code and name,
 * direction, start and end pile), its size (unit length, width, area), its surface type, and a
 * list of SituationType damage categories. String and list getters return empty values instead of
 * null, so callers can display or iterate them without null checks. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. The nested list is written and
 * read through SituationType's own CREATOR.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SituationInfo implements Parcelable {

    private int startPile;
    private int adminUserId;
    private String displayName;
    private int type;
    private Double area;
    private String rdPathName;
    private int id;
    private int endPile;
    private String rdPathCode;
    private String maintUnit;
    private int unitLength;
    private String direction;
    private Double width;
    private long startTime;
    private List<SituationType> infoDetailList;

    /**
     * Maps the numeric surface type to its label: 1 gives 沥青 (asphalt), 2 gives 水泥 (cement), 3
     * gives 砂石 (gravel). Any other value, including the default 0, falls through to an empty
     * string.
     */
    public String getTypeStr() {
        switch (getType()) {
            case 1:
                return "沥青";
            case 2:
                return "水泥";
            case 3:
                return "砂石";
        }
        return "";
    }

    public int getEndPile() {
        return endPile;
    }

    public void setEndPile(int endPile) {
        this.endPile = endPile;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    /**
     * Like the other String getters here, this substitutes an empty string for null so the value
     * can be shown or compared directly.
     */
    public String getMaintUnit() {
        return maintUnit == null ? "" : maintUnit;
    }

    public void setMaintUnit(String maintUnit) {
        this.maintUnit = maintUnit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getDirection() {
        return direction == null ? "" : direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getStartPile() {
        return startPile;
    }

    public void setStartPile(int startPile) {
        this.startPile = startPile;
    }

    public int getUnitLength() {
        return unitLength;
    }

    public void setUnitLength(int unitLength) {
        this.unitLength = unitLength;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * When the list was never set, or was read back as null, a new empty ArrayList is returned on
     * each call. Adding to that list stores nothing in this object, so callers must use
     * setInfoDetailList to attach items.
     */
    public List<SituationType> getInfoDetailList() {
        return infoDetailList == null ? new ArrayList() : infoDetailList;
    }

    public void setInfoDetailList(List<SituationType> infoDetailList) {
        this.infoDetailList = infoDetailList;
    }

    /**
     * Static accessor for the same CREATOR instance the Parcel framework uses.
     */
    public static Creator<SituationInfo> getCREATOR() {
        return CREATOR;
    }

    public SituationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one by one.
        // Adding, removing or reordering a field here needs the same change there, otherwise every
        // later value is read from the wrong position.
        dest.writeInt(this.id);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.direction);
        dest.writeInt(this.startPile);
        dest.writeInt(this.unitLength);
        // width and area are boxed Doubles, so writeValue is used instead of writeDouble to keep a
        // null value through the round trip.
        dest.writeValue(this.width);
        dest.writeInt(this.adminUserId);
        dest.writeString(this.displayName);
        dest.writeInt(this.type);
        dest.writeLong(this.startTime);
        dest.writeInt(this.endPile);
        dest.writeValue(this.area);
        dest.writeString(this.maintUnit);
        // writeTypedList delegates each element to SituationType.writeToParcel. A null list is
        // recorded as such and comes back as null, which getInfoDetailList then turns into an
        // empty list.
        dest.writeTypedList(this.infoDetailList);
    }

    protected SituationInfo(Parcel in) {
        this.id = in.readInt();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.direction = in.readString();
        this.startPile = in.readInt();
        this.unitLength = in.readInt();
        this.width = (Double) in.readValue(Double.class.getClassLoader());
        this.adminUserId = in.readInt();
        this.displayName = in.readString();
        this.type = in.readInt();
        this.startTime = in.readLong();
        this.endPile = in.readInt();
        this.area = (Double) in.readValue(Double.class.getClassLoader());
        this.maintUnit = in.readString();
        this.infoDetailList = in.createTypedArrayList(SituationType.CREATOR);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<SituationInfo> CREATOR = new Creator<SituationInfo>() {
        @Override
        public SituationInfo createFromParcel(Parcel source) {
            return new SituationInfo(source);
        }

        @Override
        public SituationInfo[] newArray(int size) {
            return new SituationInfo[size];
        }
    };
}
