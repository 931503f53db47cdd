/*
 * Holds one hidden-danger check record: where and by whom it was checked, the problems found, and
 * the fix and its result with their people and times, plus photos. Photos appear in two forms:
 * pictureUrl is a single string, and files is a list of AnnexUpdateInfo items. Every string getter
 * replaces null with an empty string, but getFiles returns the stored list as is. Parceling writes
 * the two Integers with writeValue, then thirteen strings, then the file list, and the constructor
 * reads them in that order.
 */
package com.pelvetec.lz.model.ncg.patrol.danger;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.List;

/**
 * 隐患排查记录：files 为待上传的照片，pictureUrl 为已上传照片地址
 */
public class DangerPatrolBean implements Parcelable {

    /**
     * Boxed, so a missing id or area id stays null; writeValue keeps that null through the parcel.
     */
    private Integer id;
    private Integer areaid;
    private String areaName;
    private String unitName;
    private String checkName;
    private String checkTime;
    private String problems;
    private String solve;
    private String solvePerson;
    private String solveTime;
    private String result;
    private String resultPerson;
    private String resultTime;
    /**
     * A single string; nothing here splits it or relates it to files.
     */
    private String pictureUrl;
    /**
     * May stay null. writeTypedList writes a null marker for a null list, and createTypedArrayList
     * turns that marker back into null.
     */
    private List<AnnexUpdateInfo> files;

    public DangerPatrolBean() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCheckName() {
        return checkName == null ? "" : checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckTime() {
        return checkTime == null ? "" : checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getProblems() {
        return problems == null ? "" : problems;
    }

    public void setProblems(String problems) {
        this.problems = problems;
    }

    public String getSolve() {
        return solve == null ? "" : solve;
    }

    public void setSolve(String solve) {
        this.solve = solve;
    }

    public String getSolvePerson() {
        return solvePerson == null ? "" : solvePerson;
    }

    public void setSolvePerson(String solvePerson) {
        this.solvePerson = solvePerson;
    }

    public String getSolveTime() {
        return solveTime == null ? "" : solveTime;
    }

    public void setSolveTime(String solveTime) {
        this.solveTime = solveTime;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultPerson() {
        return resultPerson == null ? "" : resultPerson;
    }

    public void setResultPerson(String resultPerson) {
        this.resultPerson = resultPerson;
    }

    public String getResultTime() {
        return resultTime == null ? "" : resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public List<AnnexUpdateInfo> getFiles() {
        // Unlike the string getters, this one gives no empty default, so callers must handle null
        // before iterating.
        return files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id or areaid as null across the parcel, whereas writeInt would
        // need a value.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeString(this.areaName);
        dest.writeString(this.unitName);
        dest.writeString(this.checkName);
        dest.writeString(this.checkTime);
        dest.writeString(this.problems);
        dest.writeString(this.solve);
        dest.writeString(this.solvePerson);
        dest.writeString(this.solveTime);
        dest.writeString(this.result);
        dest.writeString(this.resultPerson);
        dest.writeString(this.resultTime);
        dest.writeString(this.pictureUrl);
        // Each AnnexUpdateInfo writes itself through its own writeToParcel. The list goes last, so
        // the reader must create it after all the strings.
        dest.writeTypedList(this.files);
    }

    protected DangerPatrolBean(Parcel in) {
        // The two boxed reads come first to match the two writeValue calls, and the cast restores
        // either the number or null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.unitName = in.readString();
        this.checkName = in.readString();
        this.checkTime = in.readString();
        this.problems = in.readString();
        this.solve = in.readString();
        this.solvePerson = in.readString();
        this.solveTime = in.readString();
        this.result = in.readString();
        this.resultPerson = in.readString();
        this.resultTime = in.readString();
        this.pictureUrl = in.readString();
        // Rebuilds the list with AnnexUpdateInfo.CREATOR, so every element comes back as the type
        // that CREATOR builds.
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }

    public static final Parcelable.Creator<DangerPatrolBean> CREATOR = new Parcelable.Creator<DangerPatrolBean>() {
        @Override
        public DangerPatrolBean createFromParcel(Parcel source) {
            return new DangerPatrolBean(source);
        }

        @Override
        public DangerPatrolBean[] newArray(int size) {
            return new DangerPatrolBean[size];
        }
    };
}
