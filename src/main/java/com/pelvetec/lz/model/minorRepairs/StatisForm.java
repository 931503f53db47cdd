/*
 * Groups one project's statistics: its id and name, a StatisComForm for the project-level figures,
 * the list of StatisFormDetail rows and an edit flag. MinorRepairsBean walks these lists to total
 * workdays. The Parcel form writes projectId, projectName, statisProject, the detail list and the
 * flag in that order, and the Parcel constructor mirrors it.
 */
package com.pelvetec.lz.model.minorRepairs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StatisForm implements Parcelable {

    private int projectId;
    private StatisComForm statisProject;
    private List<StatisFormDetail> detailStatisVOS;
    private String projectName;
    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName == null ? "" : projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public StatisComForm getStatisProject() {
        return statisProject;
    }

    public void setStatisProject(StatisComForm statisProject) {
        this.statisProject = statisProject;
    }

    public List<StatisFormDetail> getDetailStatisVOS() {
        // A null list gives a fresh empty list that is not kept. The totals loops then see no
        // details, and items added to the returned list are lost.
        return detailStatisVOS == null ? new ArrayList<>() : detailStatisVOS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.projectId);
        dest.writeString(this.projectName);
        dest.writeParcelable(this.statisProject, flags);
        // writeTypedList records a null list as null, and createTypedArrayList then restores null
        // rather than an empty list.
        dest.writeTypedList(this.detailStatisVOS);
        // The flag is written as byte 1 or 0 and reads back as true for any non-zero byte.
        dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
    }

    public void setDetailStatisVOS(List<StatisFormDetail> detailStatisVOS) {
        this.detailStatisVOS = detailStatisVOS;
    }

    public StatisForm() {
    }

    protected StatisForm(Parcel in) {
        this.projectId = in.readInt();
        this.projectName = in.readString();
        this.statisProject = in.readParcelable(StatisComForm.class.getClassLoader());
        this.detailStatisVOS = in.createTypedArrayList(StatisFormDetail.CREATOR);
        this.edit = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StatisForm> CREATOR = new Parcelable.Creator<StatisForm>() {
        @Override
        public StatisForm createFromParcel(Parcel source) {
            return new StatisForm(source);
        }

        @Override
        public StatisForm[] newArray(int size) {
            return new StatisForm[size];
        }
    };
}
