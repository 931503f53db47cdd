/*
 * Holds one disease type: a title, its list of child entries and an open flag, all of which travel
 * with the object through a Parcel.
 */
package com.pelvetec.lz.model.statistical.disease;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiseaseStatisticsTypeBean implements Parcelable {
    private String title;
    private List<DiseaseStatisticsTypeChildBean> detailMsgs;
    private boolean isOpen;

    /**
     * The flag is kept only on this object and in its Parcel; nothing in this class reads it.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public DiseaseStatisticsTypeBean setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public DiseaseStatisticsTypeBean setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null list yields a new empty list on each call, and changes made to that list are not
     * kept.
     */
    public List<DiseaseStatisticsTypeChildBean> getDetailMsgs() {
        return detailMsgs == null ? new ArrayList<>() : detailMsgs;
    }

    public DiseaseStatisticsTypeBean setDetailMsgs(List<DiseaseStatisticsTypeChildBean> detailMsgs) {
        this.detailMsgs = detailMsgs;
        return this;
    }

    public DiseaseStatisticsTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList stores the elements without class names, so the constructor must rebuild
        // them with the child type's CREATOR. The boolean goes as one byte, 1 for true and 0 for
        // false.
        dest.writeTypedList(this.detailMsgs);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    protected DiseaseStatisticsTypeBean(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList returns null when a null list was written, and the getter then
        // hides that null behind an empty list.
        this.detailMsgs = in.createTypedArrayList(DiseaseStatisticsTypeChildBean.CREATOR);
        this.isOpen = in.readByte() != 0;
    }

    public static final Creator<DiseaseStatisticsTypeBean> CREATOR = new Creator<DiseaseStatisticsTypeBean>() {
        @Override
        public DiseaseStatisticsTypeBean createFromParcel(Parcel source) {
            return new DiseaseStatisticsTypeBean(source);
        }

        @Override
        public DiseaseStatisticsTypeBean[] newArray(int size) {
            return new DiseaseStatisticsTypeBean[size];
        }
    };
}
