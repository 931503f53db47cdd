/*
 * Holds one record of 9 text fields and 2 funding amounts, and passes it between Android
 * components as a Parcelable. It is filled either through the full constructor or through setters
 * after the no-argument constructor. Text getters hide null by returning an empty string.
 * Serialising and rebuilding depend on writeToParcel and the protected Parcel constructor using
 * one identical field sequence.
 */
package com.pelvetec.lz.model.provinceFund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公路安全生命防护工程信息
 */

public class PFSecurityInfo implements Parcelable {

    /**
     * Used by Android to turn a Parcel back into an instance through the protected constructor,
     * and to allocate arrays of this type.
     */
    public static final Parcelable.Creator<PFSecurityInfo> CREATOR = new Parcelable.Creator<PFSecurityInfo>() {
        @Override
        public PFSecurityInfo createFromParcel(Parcel source) {
            return new PFSecurityInfo(source);
        }

        @Override
        public PFSecurityInfo[] newArray(int size) {
            return new PFSecurityInfo[size];
        }
    };

    /**
     * Strings stay null until set; totalFund and fund default to 0.0 and cannot be null.
     */
    private String projectName;
    private String areaName;
    private String rdPathCode;
    private String startPile;
    private String endPile;
    private String lenght;
    private String distance;
    private String year;
    private double totalFund;
    private String sort;
    private double fund;

    /**
     * Stores each argument as given, without validation or trimming.
     */
    public PFSecurityInfo(String projectName, String areaName, String rdPathCode, String startPile, String endPile, String lenght, String distance, String year, double totalFund, String sort, double fund) {
        this.projectName = projectName;
        this.areaName = areaName;
        this.rdPathCode = rdPathCode;
        this.startPile = startPile;
        this.endPile = endPile;
        this.lenght = lenght;
        this.distance = distance;
        this.year = year;
        this.totalFund = totalFund;
        this.sort = sort;
        this.fund = fund;
    }

    public PFSecurityInfo() {
    }

    /**
     * Each text getter maps a null field to "", so unset and empty values look the same to
     * callers.
     */
    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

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

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getLenght() {
        return lenght == null ? "" : lenght;
    }

    public void setLenght(String lenght) {
        this.lenght = lenght;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getTotalFund() {
        return totalFund;
    }

    public void setTotalFund(double totalFund) {
        this.totalFund = totalFund;
    }

    public String getSort() {
        return sort == null ? "" : sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The doubles are interleaved with the strings rather than grouped at the end: totalFund
     * follows year, and sort comes between totalFund and fund. The constructor below must mirror
     * this exact sequence, or values are read with the wrong type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectName);
        dest.writeString(this.areaName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.lenght);
        dest.writeString(this.distance);
        dest.writeString(this.year);
        dest.writeDouble(this.totalFund);
        dest.writeString(this.sort);
        dest.writeDouble(this.fund);
    }

    /**
     * Reads 8 strings, one double, one string and one double, matching writeToParcel step for
     * step.
     */
    protected PFSecurityInfo(Parcel in) {
        this.projectName = in.readString();
        this.areaName = in.readString();
        this.rdPathCode = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.lenght = in.readString();
        this.distance = in.readString();
        this.year = in.readString();
        this.totalFund = in.readDouble();
        this.sort = in.readString();
        this.fund = in.readDouble();
    }
}
