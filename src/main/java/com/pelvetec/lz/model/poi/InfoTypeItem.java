/*
 * Groups a title with a list of InfoItemBean rows and carries both across Parcel boundaries,
 * writing the title and then the list, and reading them back in that order.
 */
package com.pelvetec.lz.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InfoTypeItem implements Parcelable {
    private String title;
    private List<InfoItemBean> values;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null list yields a new empty list that is not stored, so additions to it are lost.
     */
    public List<InfoItemBean> getValues() {
        return values == null ? new ArrayList<InfoItemBean>() : values;
    }

    public void setValues(List<InfoItemBean> values) {
        this.values = values;
    }

    public InfoTypeItem(String title, List<InfoItemBean> values) {
        this.title = title;
        this.values = values;
    }

    public InfoTypeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeList(this.values);
    }

    protected InfoTypeItem(Parcel in) {
        this.title = in.readString();
        this.values = new ArrayList<InfoItemBean>();
        // The list is created before readList fills it, so a rebuilt item never has a null values
        // field; InfoItemBean's class loader lets each element be recreated through its CREATOR.
        in.readList(this.values, InfoItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<InfoTypeItem> CREATOR = new Parcelable.Creator<InfoTypeItem>() {
        @Override
        public InfoTypeItem createFromParcel(Parcel source) {
            return new InfoTypeItem(source);
        }

        @Override
        public InfoTypeItem[] newArray(int size) {
            return new InfoTypeItem[size];
        }
    };
}
