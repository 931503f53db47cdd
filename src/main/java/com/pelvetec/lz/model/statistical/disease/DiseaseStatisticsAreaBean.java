/*
 * Groups disease statistics under one area name, with a list of per-type entries beneath it. The
 * area and its nested list can be passed together through a Parcel.
 */
package com.pelvetec.lz.model.statistical.disease;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiseaseStatisticsAreaBean implements Parcelable {
    private String areaName;
    private List<DiseaseStatisticsTypeBean> detail;

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public DiseaseStatisticsAreaBean setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    /**
     * When detail is null, a new empty list is returned on each call, so items added to it are not
     * stored on this object; use setDetail to attach a list.
     */
    public List<DiseaseStatisticsTypeBean> getDetail() {
        return detail == null ? new ArrayList<>() : detail;
    }

    public DiseaseStatisticsAreaBean setDetail(List<DiseaseStatisticsTypeBean> detail) {
        this.detail = detail;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        // writeList writes each element as a generic value. The constructor reads it back with the
        // element class's loader so the nested Parcelables can be found.
        dest.writeList(this.detail);
    }

    public DiseaseStatisticsAreaBean() {
    }

    protected DiseaseStatisticsAreaBean(Parcel in) {
        this.areaName = in.readString();
        // A fresh list is allocated before reading, so detail is never null after unparceling.
        this.detail = new ArrayList<>();
        in.readList(this.detail, DiseaseStatisticsTypeBean.class.getClassLoader());
    }

    public static final Creator<DiseaseStatisticsAreaBean> CREATOR = new Creator<DiseaseStatisticsAreaBean>() {
        @Override
        public DiseaseStatisticsAreaBean createFromParcel(Parcel source) {
            return new DiseaseStatisticsAreaBean(source);
        }

        @Override
        public DiseaseStatisticsAreaBean[] newArray(int size) {
            return new DiseaseStatisticsAreaBean[size];
        }
    };
}
