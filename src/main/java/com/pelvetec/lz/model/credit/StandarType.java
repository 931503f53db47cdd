/*
 * A credit standard with a nullable Integer id, a name and a business type, passed between Android
 * components as a Parcelable. The three fields are written and read in the same order: id, name,
 * businessType.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信用评价标准，businessType 与企业的业务类型对应
 */
public class StandarType implements Parcelable {

    private Integer id;
    private String name;
    private int businessType;

    public StandarType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null id survives the round trip and
        // readValue returns null again.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // An int, so an unset business type reads and travels as 0.
        dest.writeInt(this.businessType);
    }

    protected StandarType(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.businessType = in.readInt();
    }

    public static final Parcelable.Creator<StandarType> CREATOR = new Parcelable.Creator<StandarType>() {
        @Override
        public StandarType createFromParcel(Parcel source) {
            return new StandarType(source);
        }

        @Override
        public StandarType[] newArray(int size) {
            return new StandarType[size];
        }
    };
}
