/*
 * Holds one entry under a disease type: a detail title, two counts kept as strings and a list of
 * road-level records. The String getters turn null into "", and the list getter returns a fresh
 * empty list for null. The whole object moves through a Parcel together with its nested records.
 */
package com.pelvetec.lz.model.statistical.disease;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiseaseStatisticsTypeChildBean implements Parcelable {
    /**
     * count and count2 are Strings, so any arithmetic on them needs parsing by the caller, and a
     * null value reads as "".
     */
    private String detailTitle, count, count2;
    private List<DiseaseStatisticsTypeChildRoadBean> detailList;

    public String getDetailTitle() {
        return detailTitle == null ? "" : detailTitle;
    }

    public DiseaseStatisticsTypeChildBean setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
        return this;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public DiseaseStatisticsTypeChildBean setCount(String count) {
        this.count = count;
        return this;
    }

    public String getCount2() {
        return count2 == null ? "" : count2;
    }

    public DiseaseStatisticsTypeChildBean setCount2(String count2) {
        this.count2 = count2;
        return this;
    }

    /**
     * Returns a new empty list each time the field is null; additions to that list are lost unless
     * it is set with setDetailList.
     */
    public List<DiseaseStatisticsTypeChildRoadBean> getDetailList() {
        return detailList == null ? new ArrayList<>() : detailList;
    }

    public DiseaseStatisticsTypeChildBean setDetailList(List<DiseaseStatisticsTypeChildRoadBean> detailList) {
        this.detailList = detailList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detailTitle);
        dest.writeString(this.count);
        dest.writeString(this.count2);
        // This class writes its nested list with writeList and readList, while the parent type
        // writes instances of this class with writeTypedList. Each level must keep the read call
        // that matches its own write call.
        dest.writeList(this.detailList);
    }

    public DiseaseStatisticsTypeChildBean() {
    }

    protected DiseaseStatisticsTypeChildBean(Parcel in) {
        this.detailTitle = in.readString();
        this.count = in.readString();
        this.count2 = in.readString();
        // The list is allocated before readList fills it, so detailList is non-null after
        // unparceling.
        this.detailList = new ArrayList<>();
        in.readList(this.detailList, DiseaseStatisticsTypeChildRoadBean.class.getClassLoader());
    }

    public static final Creator<DiseaseStatisticsTypeChildBean> CREATOR = new Creator<DiseaseStatisticsTypeChildBean>() {
        @Override
        public DiseaseStatisticsTypeChildBean createFromParcel(Parcel source) {
            return new DiseaseStatisticsTypeChildBean(source);
        }

        @Override
        public DiseaseStatisticsTypeChildBean[] newArray(int size) {
            return new DiseaseStatisticsTypeChildBean[size];
        }
    };
}
