/*
 * Describes one labelled row of information: a name, a value, optional units before and after it,
 * colours, an image reference and an underline flag. Its many constructors each fill a different
 * subset of fields and leave the rest null or false. It is Parcelable, so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order, and CREATOR ties them together.
 */
package com.pelvetec.lz.model.poi;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoItemBean implements Parcelable {
    /**
     * Integer rather than int, so that having no start image is null; getValueStartImg returns it
     * unchanged, unlike the string getters, which turn null into "".
     */
    private Integer valueStartImg;//起始图片id
    private String img;//起始图片地址
    private String infoName;//名称
    /**
     * Both colour fields are nullable Integers returned as-is; check for null before unboxing.
     */
    private Integer titleColor;//标题颜色
    private String infoValue;//数值
    private boolean underscore;//下换线
    private String startUnit;//起始单位
    private Integer valueColor;//数值颜色
    private String Unit;//单位

    public InfoItemBean(String infoName, String infoValue,Integer valueColor, String unit) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.valueColor = valueColor;
        this.Unit = unit;
    }

    public InfoItemBean(String infoName, String infoValue,Integer valueColor, String unit,String img) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.valueColor = valueColor;
        this.Unit = unit;
        this.img=img;
    }


    /**
     * The only constructor that sets titleColor; every other one leaves it null.
     */
    public InfoItemBean(String infoName, Integer titleColor, String infoValue, Integer valueColor) {
        this.infoName = infoName;
        this.titleColor = titleColor;
        this.infoValue = infoValue;
        this.valueColor = valueColor;
    }

    /**
     * The only constructor that sets startUnit and valueStartImg.
     */
    public InfoItemBean(String infoName, String infoValue, Integer valueColor, String unit, String startUnit, Integer valueStartImg, String img) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.valueColor = valueColor;
        this.Unit = unit;
        this.startUnit = startUnit;
        this.valueStartImg = valueStartImg;
        this.img = img;
    }

    public InfoItemBean(String infoName, String infoValue, boolean underscore) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.underscore = underscore;
    }

    public InfoItemBean(String infoName, String infoValue, String unit, boolean underscore) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.Unit = unit;
        this.underscore = underscore;
    }

    public InfoItemBean(String infoName, String infoValue) {
        this.infoName = infoName;
        this.infoValue = infoValue;
    }


    public InfoItemBean(String infoName, String infoValue, String unit) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.Unit = unit;
    }

    public Integer getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(Integer titleColor) {
        this.titleColor = titleColor;
    }

    public boolean isUnderscore() {
        return underscore;
    }

    public void setUnderscore(boolean underscore) {
        this.underscore = underscore;
    }

    /**
     * A literal null third argument does not compile, because both this constructor and the
     * (String, String, String) one accept it and neither is more specific; cast the null to pick
     * one.
     */
    public InfoItemBean(String infoName, String infoValue, Integer color) {
        this.infoName = infoName;
        this.infoValue = infoValue;
        this.valueColor = color;
    }

    public String getStartUnit() {
        return startUnit == null ? "" : startUnit;
    }

    public void setStartUnit(String startUnit) {
        this.startUnit = startUnit;
    }

    public Integer getValueStartImg() {
        return valueStartImg;
    }

    public void setValueStartImg(Integer valueStartImg) {
        this.valueStartImg = valueStartImg;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getValueColor() {
        return valueColor;
    }

    public void setValueColor(Integer valueColor) {
        this.valueColor = valueColor;
    }

    public String getInfoName() {
        return infoName == null ? "" : infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoValue() {
        return infoValue == null ? "" : infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }


    public String getUnit() {
        return Unit == null ? "" : Unit;
    }

    public void setUnit(String unit) {
        this.Unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infoName);
        // writeValue is used for the Integer fields because it records a type tag and so can carry
        // null, which writeInt cannot.
        dest.writeValue(this.titleColor);
        dest.writeString(this.infoValue);
        dest.writeValue(this.valueColor);
        dest.writeString(this.Unit);
        dest.writeString(this.startUnit);
        dest.writeValue(this.valueStartImg);
        dest.writeString(this.img);
        // The flag is written as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.underscore ? (byte) 1 : (byte) 0);
    }

    protected InfoItemBean(Parcel in) {
        this.infoName = in.readString();
        this.titleColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.infoValue = in.readString();
        this.valueColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Unit = in.readString();
        this.startUnit = in.readString();
        this.valueStartImg = (Integer) in.readValue(Integer.class.getClassLoader());
        this.img = in.readString();
        this.underscore = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<InfoItemBean> CREATOR = new Parcelable.Creator<InfoItemBean>() {
        @Override
        public InfoItemBean createFromParcel(Parcel source) {
            return new InfoItemBean(source);
        }

        @Override
        public InfoItemBean[] newArray(int size) {
            return new InfoItemBean[size];
        }
    };
}
