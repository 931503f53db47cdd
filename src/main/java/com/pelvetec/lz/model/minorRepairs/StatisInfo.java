/*
 * Holds the header of a statistics report for one area and year-month. It carries free-text plan
 * and completion explanations, an audit opinion, the text fields monitor, recorder and technician,
 * and two Double figures. MinorRepairsBean carries one of these next to its project list. All text
 * getters turn null into an empty string while the fields themselves stay null. It passes through
 * Parcels, with writeToParcel and the Parcel constructor using the same field order.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisInfo implements Parcelable {

    /**
     * A plain int, so an unset area reads and parcels as 0 rather than null.
     */
    private int areaid;
    /**
     * Kept as free text; nothing here checks or parses its format.
     */
    private String yearmonth;
    private String planExplain;
    private String completionExplain;
    private String auditOpinion;
    private String monitor;
    private String recorder;
    private String technician;
    /**
     * Nullable, so a missing figure stays distinct from 0, and writeValue carries null across a
     * Parcel.
     */
    private Double attendance;
    private Double utilization;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getYearmonth() {
        // Callers get an empty string for an unset value, so they need not check for null, but an
        // empty value and a missing one look alike.
        return yearmonth == null ? "" : yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public String getPlanExplain() {
        return planExplain == null ? "" : planExplain;
    }

    public void setPlanExplain(String planExplain) {
        this.planExplain = planExplain;
    }

    public String getCompletionExplain() {
        return completionExplain == null ? "" : completionExplain;
    }

    public void setCompletionExplain(String completionExplain) {
        this.completionExplain = completionExplain;
    }

    public String getAuditOpinion() {
        return auditOpinion == null ? "" : auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getMonitor() {
        return monitor == null ? "" : monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getRecorder() {
        return recorder == null ? "" : recorder;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public String getTechnician() {
        return technician == null ? "" : technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public Double getAttendance() {
        return attendance;
    }

    public void setAttendance(Double attendance) {
        this.attendance = attendance;
    }

    public Double getUtilization() {
        return utilization;
    }

    public void setUtilization(Double utilization) {
        this.utilization = utilization;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten values go out in declaration order: the int, seven strings, then the two Doubles.
        // The Parcel constructor reads the same sequence.
        dest.writeInt(this.areaid);
        dest.writeString(this.yearmonth);
        dest.writeString(this.planExplain);
        dest.writeString(this.completionExplain);
        dest.writeString(this.auditOpinion);
        dest.writeString(this.monitor);
        dest.writeString(this.recorder);
        dest.writeString(this.technician);
        dest.writeValue(this.attendance);
        dest.writeValue(this.utilization);
    }

    public StatisInfo() {
    }

    protected StatisInfo(Parcel in) {
        this.areaid = in.readInt();
        this.yearmonth = in.readString();
        this.planExplain = in.readString();
        this.completionExplain = in.readString();
        this.auditOpinion = in.readString();
        this.monitor = in.readString();
        this.recorder = in.readString();
        this.technician = in.readString();
        this.attendance = (Double) in.readValue(Double.class.getClassLoader());
        this.utilization = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatisInfo> CREATOR = new Parcelable.Creator<StatisInfo>() {
        @Override
        public StatisInfo createFromParcel(Parcel source) {
            return new StatisInfo(source);
        }

        @Override
        public StatisInfo[] newArray(int size) {
            return new StatisInfo[size];
        }
    };
}
