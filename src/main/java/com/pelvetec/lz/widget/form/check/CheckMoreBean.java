/*
 * Holds one option of a checkbox form. It stores an id, a label, a free-text value, an optional
 * label colour and drawable resource, and flags for whether the option is an "other" entry and
 * whether it is selected. writeToParcel writes the fields in a fixed order. The Parcel constructor
 * (used by CREATOR) and readFromParcel read them back in that same order, so a new field must go
 * into all three at the same position.
 */
package com.pelvetec.lz.widget.form.check;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 复选框bean
 */

public class CheckMoreBean implements Parcelable {
    private int id;
    private String name;//名
    private String otherValue;//值
    /**
     * Boxed so that null can mean "no colour given"; the adapter only applies the colour when this
     * is non-null.
     */
    private Integer nameColor;//名字颜色
    /**
     * A drawable resource id; null lets the adapter pick its own default box drawable.
     */
    private Integer checkStyle;//样式
    private boolean isOther;//是否是其他项
    private boolean select;//是否选择

    public CheckMoreBean(int id, String name, String otherValue, boolean isOther, boolean select) {
        this.id = id;
        this.name = name;
        this.otherValue = otherValue;
        this.isOther = isOther;
        this.select = select;
    }

    public CheckMoreBean(int id, String name, String otherValue, int nameColor, boolean isOther, boolean select) {
        this.id = id;
        this.name = name;
        this.otherValue = otherValue;
        this.nameColor = nameColor;
        this.isOther = isOther;
        this.select = select;
    }

    public CheckMoreBean(int id, String name, String otherValue, Integer nameColor, Integer checkStyle, boolean isOther, boolean select) {
        this.id = id;
        this.name = name;
        this.otherValue = otherValue;
        this.nameColor = nameColor;
        this.checkStyle = checkStyle;
        this.isOther = isOther;
        this.select = select;
    }

    public void setNameColor(Integer nameColor) {
        this.nameColor = nameColor;
    }

    public Integer getCheckStyle() {
        return checkStyle;
    }

    public void setCheckStyle(Integer checkStyle) {
        this.checkStyle = checkStyle;
    }

    public Integer getNameColor() {
        return nameColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        // Never returns null: a null name comes back as "", so callers can pass it straight to
        // setText.
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOtherValue() {
        // Same null-to-"" rule as getName.
        return otherValue == null ? "" : otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public boolean isOther() {
        return isOther;
    }

    public void setOther(boolean other) {
        isOther = other;
    }

    /**
     * Leaves id at 0, the strings and Integers null, and both flags false.
     */
    public CheckMoreBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.otherValue);
        // writeValue is used for the nullable Integers because it records a type tag, so readValue
        // can restore null as null.
        dest.writeValue(this.nameColor);
        dest.writeValue(this.checkStyle);
        // Booleans travel as one byte, 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.isOther ? (byte) 1 : (byte) 0);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance and must mirror the field order of writeToParcel exactly.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.otherValue = source.readString();
        this.nameColor = (Integer) source.readValue(Integer.class.getClassLoader());
        this.checkStyle = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isOther = source.readByte() != 0;
        this.select = source.readByte() != 0;
    }

    protected CheckMoreBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.otherValue = in.readString();
        this.nameColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isOther = in.readByte() != 0;
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CheckMoreBean> CREATOR = new Parcelable.Creator<CheckMoreBean>() {
        @Override
        public CheckMoreBean createFromParcel(Parcel source) {
            return new CheckMoreBean(source);
        }

        @Override
        public CheckMoreBean[] newArray(int size) {
            return new CheckMoreBean[size];
        }
    };
}
