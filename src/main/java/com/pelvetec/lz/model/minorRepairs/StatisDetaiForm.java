/*
 * Holds the figures for one project detail: planned and veri workdays and distances plus two
 * free-text remarks, keyed by workStatisId and detailId. StatisFormDetail keeps one of these, and
 * MinorRepairsBean sums its planWorkdays and veriWorkdays across the report. It travels through
 * Parcels, so writeToParcel and the Parcel constructor must agree on field order.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisDetaiForm implements Parcelable {

    private int workStatisId;
    private int detailId;
    /**
     * All four figures are nullable, and MinorRepairsBean skips nulls when summing workdays.
     */
    private Double planWorkdays;
    private Double veriWorkdays;
    private Double planDistance;
    private Double veriDistance;
    private String distanceRemarks;
    private String workdaysRemarks;

    /**
     * Builds a new row for a detail. workStatisId stays 0 and every figure stays null until set.
     */
    public StatisDetaiForm(int detailId) {
        this.detailId = detailId;
    }

    public int getWorkStatisId() {
        return workStatisId;
    }

    public void setWorkStatisId(int workStatisId) {
        this.workStatisId = workStatisId;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public Double getPlanWorkdays() {
        return planWorkdays;
    }

    public void setPlanWorkdays(Double planWorkdays) {
        this.planWorkdays = planWorkdays;
    }

    public Double getPlanDistance() {
        return planDistance;
    }

    public void setPlanDistance(Double planDistance) {
        this.planDistance = planDistance;
    }

    public Double getVeriDistance() {
        return veriDistance;
    }

    public void setVeriDistance(Double veriDistance) {
        this.veriDistance = veriDistance;
    }

    public Double getVeriWorkdays() {
        return veriWorkdays;
    }

    public void setVeriWorkdays(Double veriWorkdays) {
        this.veriWorkdays = veriWorkdays;
    }

    public String getDistanceRemarks() {
        // A null remark reads as an empty string, but the field itself stays null and is parcelled
        // as null.
        return distanceRemarks == null ? "" : distanceRemarks;
    }

    public void setDistanceRemarks(String distanceRemarks) {
        this.distanceRemarks = distanceRemarks;
    }

    public String getWorkdaysRemarks() {
        return workdaysRemarks == null ? "" : workdaysRemarks;
    }

    public void setWorkdaysRemarks(String workdaysRemarks) {
        this.workdaysRemarks = workdaysRemarks;
    }

    public StatisDetaiForm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.workStatisId);
        dest.writeInt(this.detailId);
        // The Parcel order puts planDistance before planWorkdays and veriDistance before
        // veriWorkdays, unlike the field declarations. The Parcel constructor follows this same
        // order, so any change must be made on both sides.
        dest.writeValue(this.planDistance);
        dest.writeValue(this.planWorkdays);
        dest.writeValue(this.veriDistance);
        dest.writeValue(this.veriWorkdays);
        dest.writeString(this.distanceRemarks);
        dest.writeString(this.workdaysRemarks);
    }

    protected StatisDetaiForm(Parcel in) {
        this.workStatisId = in.readInt();
        this.detailId = in.readInt();
        this.planDistance = (Double) in.readValue(Double.class.getClassLoader());
        this.planWorkdays = (Double) in.readValue(Double.class.getClassLoader());
        this.veriDistance = (Double) in.readValue(Double.class.getClassLoader());
        this.veriWorkdays = (Double) in.readValue(Double.class.getClassLoader());
        this.distanceRemarks = in.readString();
        this.workdaysRemarks = in.readString();
    }

    public static final Parcelable.Creator<StatisDetaiForm> CREATOR = new Parcelable.Creator<StatisDetaiForm>() {
        @Override
        public StatisDetaiForm createFromParcel(Parcel source) {
            return new StatisDetaiForm(source);
        }

        @Override
        public StatisDetaiForm[] newArray(int size) {
            return new StatisDetaiForm[size];
        }
    };
}
