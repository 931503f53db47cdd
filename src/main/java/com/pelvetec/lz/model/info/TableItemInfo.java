/*
 * Holds a title, a value string and an optional boxed color for one table row, and implements
 * Android's Parcelable so instances can be flattened into a Parcel and rebuilt. writeToParcel and
 * the Parcel constructor must handle title, value and valueColor in the same order. Otherwise the
 * fields come back shifted. CREATOR is what the Parcel machinery calls to rebuild single items and
 * arrays.
 */
package com.pelvetec.lz.model.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主要用于封装显示表格项的信息
 */
public class TableItemInfo implements Parcelable {
    private String title; //标题
    private String value; //值
    private Integer valueColor; //值的颜色

    public TableItemInfo(String title, String value, Integer valueColor) {
        this.title = title;
        this.value = value;
        this.valueColor = valueColor;
    }

    /**
     * Leaves valueColor null; writeValue and readValue carry that null through a parcel unchanged.
     */
    public TableItemInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public Integer getValueColor() {
        return valueColor;
    }

    public void setValueColor(Integer valueColor) {
        this.valueColor = valueColor;
    }


    /**
     * Null becomes an empty string only on the way out; the field itself, and anything written to
     * a parcel, keeps the null.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * Returns this so calls can be chained, as setValue does; setValueColor returns nothing.
     */
    public TableItemInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getValue() {
        return value != null ? value : "";
    }

    public TableItemInfo setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.value);
        // writeValue records the value's type along with it, which is why readValue below can hand
        // back either an Integer or null.
        dest.writeValue(this.valueColor);
    }

    protected TableItemInfo(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
        this.valueColor = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TableItemInfo> CREATOR = new Parcelable.Creator<TableItemInfo>() {
        @Override
        public TableItemInfo createFromParcel(Parcel source) {
            return new TableItemInfo(source);
        }

        @Override
        public TableItemInfo[] newArray(int size) {
            return new TableItemInfo[size];
        }
    };
}
