/*
 * Carries one project-level statistics entry, a workdays figure and a rate keyed by workStatisId
 * and projectId, as a Parcelable. The projectId constructor builds a new entry that leaves
 * workStatisId at 0 and both Doubles null. StatisForm holds one of these per project.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisComForm implements Parcelable {

    private int workStatisId;
    private int projectId;
    private Double workdays;
    /**
     * Both Doubles stay null until set and pass through the Parcel as null via writeValue.
     */
    private Double rate;

    public StatisComForm(int projectId) {
        this.projectId = projectId;
    }

    public int getWorkStatisId() {
        return workStatisId;
    }

    public void setWorkStatisId(int workStatisId) {
        this.workStatisId = workStatisId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public Double getWorkdays() {
        return workdays;
    }

    public void setWorkdays(Double workdays) {
        this.workdays = workdays;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public StatisComForm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order workStatisId, projectId, workdays, rate, and the Parcel constructor
        // reads in that same order. Reordering either side alone scrambles the values.
        dest.writeInt(this.workStatisId);
        dest.writeInt(this.projectId);
        dest.writeValue(this.workdays);
        dest.writeValue(this.rate);
    }

    protected StatisComForm(Parcel in) {
        this.workStatisId = in.readInt();
        this.projectId = in.readInt();
        this.workdays = (Double) in.readValue(Double.class.getClassLoader());
        this.rate = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatisComForm> CREATOR = new Parcelable.Creator<StatisComForm>() {
        @Override
        public StatisComForm createFromParcel(Parcel source) {
            return new StatisComForm(source);
        }

        @Override
        public StatisComForm[] newArray(int size) {
            return new StatisComForm[size];
        }
    };
}
