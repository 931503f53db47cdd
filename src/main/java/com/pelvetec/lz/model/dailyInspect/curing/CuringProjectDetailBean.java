/*
 * One maintenance item with an id, a name, a unit and a selection flag, passed as a Parcelable so
 * the choice survives between Android components. writeToParcel and the Parcel constructor use the
 * same order: id, name, unit, flag.
 */
package com.pelvetec.lz.model.dailyInspect.curing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 养护项目细目，unit 为计量单位
 */
public class CuringProjectDetailBean implements Parcelable {

    private int id;
    private String name;
    private String unit;
    private boolean check;//是否选中

    public CuringProjectDetailBean() {
    }

    /**
     * Leaves check false, so items built this way start unselected until setCheck is called.
     */
    public CuringProjectDetailBean(int id, String name, String unit) {
        this.id = id;
        this.name = name;
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written with writeInt and read with readInt, so an unset id arrives as 0.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        // The flag is sent as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected CuringProjectDetailBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.unit = in.readString();
        this.check = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CuringProjectDetailBean> CREATOR = new Parcelable.Creator<CuringProjectDetailBean>() {
        @Override
        public CuringProjectDetailBean createFromParcel(Parcel source) {
            return new CuringProjectDetailBean(source);
        }

        @Override
        public CuringProjectDetailBean[] newArray(int size) {
            return new CuringProjectDetailBean[size];
        }
    };
}
