/*
 * Holds the color, title and value of one chart legend row, with chainable setters and Parcelable
 * support so rows can be passed through Bundles or Intents.
 */
package com.pelvetec.lz.widget.chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图表标识信息
 */

public class LabelInfo implements Parcelable {

    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };
    private int color;
    private String title;
    private String value;

    public int getColor() {
        return color;
    }

    public LabelInfo setColor(int color) {
        this.color = color;
        return this;
    }

    public String getTitle() {
        // A null title reads back as an empty string, so callers that concatenate it never print
        // "null"; getValue does the same for value.
        return title == null ? "" : title;
    }

    public LabelInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public LabelInfo setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order color, title, value, which must match the read order in
        // the Parcel constructor; any mismatch shifts every field.
        dest.writeInt(this.color);
        dest.writeString(this.title);
        dest.writeString(this.value);
    }

    public LabelInfo() {
    }

    public LabelInfo(int color, String title, String value) {
        this.color = color;
        this.title = title;
        this.value = value;
    }

    /**
     * Called only through CREATOR. Strings may come back null, and the getters turn those into
     * empty strings.
     */
    protected LabelInfo(Parcel in) {
        this.color = in.readInt();
        this.title = in.readString();
        this.value = in.readString();
    }

}
