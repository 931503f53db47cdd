/*
 * Holds one record of 16 text fields and 3 numeric funding amounts, and carries it across Android
 * component boundaries as a Parcelable. Objects are built either all at once through the full
 * constructor or empty and then filled by setters. Every text getter turns a missing value into an
 * empty string, so display code never sees null. The write method and the protected Parcel
 * constructor must handle the fields in exactly the same order for a round trip to rebuild the
 * same values.
 */
package com.pelvetec.lz.model.provinceFund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公路危桥信息
 */

public class DangerBridgeInfo implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to allocate
     * a typed array when a whole array of these objects is read back.
     */
    public static final Parcelable.Creator<DangerBridgeInfo> CREATOR = new Parcelable.Creator<DangerBridgeInfo>() {
        @Override
        public DangerBridgeInfo createFromParcel(Parcel source) {
            return new DangerBridgeInfo(source);
        }

        @Override
        public DangerBridgeInfo[] newArray(int size) {
            return new DangerBridgeInfo[size];
        }
    };

    /**
     * Text fields stay null until they are set, and setters store null as given, so null means
     * "never provided" internally while callers only ever see "".
     */
    private String areaName;
    private String rdPathCode;
    private String rdPathName;
    private String bridgeCode;
    private String bridgeName;
    private String pile;
    private String oldLength;
    private String oldWidth;
    private String type;
    private String desc;
    private String length;
    private String width;
    private String desc2;
    private String unit;
    private String sort;
    private String area;
    private double fund;
    private double fund1;
    private double fund2;

    /**
     * Copies every argument without checking it, so null strings and any double, including
     * negative or NaN, are kept exactly as passed.
     */
    public DangerBridgeInfo(String areaName, String rdPathCode, String rdPathName, String bridgeCode, String bridgeName, String pile, String oldLength, String oldWidth, String type, String desc, String length, String width, String desc2, String unit, String sort, String area, double fund, double fund1, double fund2) {
        this.areaName = areaName;
        this.rdPathCode = rdPathCode;
        this.rdPathName = rdPathName;
        this.bridgeCode = bridgeCode;
        this.bridgeName = bridgeName;
        this.pile = pile;
        this.oldLength = oldLength;
        this.oldWidth = oldWidth;
        this.type = type;
        this.desc = desc;
        this.length = length;
        this.width = width;
        this.desc2 = desc2;
        this.unit = unit;
        this.sort = sort;
        this.area = area;
        this.fund = fund;
        this.fund1 = fund1;
        this.fund2 = fund2;
    }

    /**
     * Leaves all strings null and all three amounts at 0.0, so an unfilled object reads as empty
     * text and zero funding.
     */
    public DangerBridgeInfo() {
    }

    /**
     * Every text getter follows this pattern: a null field returns "" rather than null, so a
     * caller cannot tell an unset field from one set to "".
     */
    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
    }

    public String getOldLength() {
        return oldLength == null ? "" : oldLength;
    }

    public void setOldLength(String oldLength) {
        this.oldLength = oldLength;
    }

    public String getOldWidth() {
        return oldWidth == null ? "" : oldWidth;
    }

    public void setOldWidth(String oldWidth) {
        this.oldWidth = oldWidth;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width == null ? "" : width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getDesc2() {
        return desc2 == null ? "" : desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Numeric amounts are primitives and need no null handling; an object that was never set
     * returns 0.0, which cannot be told apart from a real zero amount.
     */
    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public double getFund1() {
        return fund1;
    }

    public void setFund1(double fund1) {
        this.fund1 = fund1;
    }

    public double getFund2() {
        return fund2;
    }

    public void setFund2(double fund2) {
        this.fund2 = fund2;
    }

    /**
     * Returns 0 because the object holds only strings and doubles and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 16 strings in declaration order and then fund, fund1 and fund2. writeString
     * accepts null, so unset fields survive the trip as null. Adding, removing or reordering a
     * field here without the same change in the Parcel constructor shifts every later read onto
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.bridgeName);
        dest.writeString(this.pile);
        dest.writeString(this.oldLength);
        dest.writeString(this.oldWidth);
        dest.writeString(this.type);
        dest.writeString(this.desc);
        dest.writeString(this.length);
        dest.writeString(this.width);
        dest.writeString(this.desc2);
        dest.writeString(this.unit);
        dest.writeString(this.sort);
        dest.writeString(this.area);
        dest.writeDouble(this.fund);
        dest.writeDouble(this.fund1);
        dest.writeDouble(this.fund2);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. For example, the 17th value
     * read must be the double fund, because the first 16 values written are strings.
     */
    protected DangerBridgeInfo(Parcel in) {
        this.areaName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.bridgeCode = in.readString();
        this.bridgeName = in.readString();
        this.pile = in.readString();
        this.oldLength = in.readString();
        this.oldWidth = in.readString();
        this.type = in.readString();
        this.desc = in.readString();
        this.length = in.readString();
        this.width = in.readString();
        this.desc2 = in.readString();
        this.unit = in.readString();
        this.sort = in.readString();
        this.area = in.readString();
        this.fund = in.readDouble();
        this.fund1 = in.readDouble();
        this.fund2 = in.readDouble();
    }
}
