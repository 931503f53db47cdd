/*
 * Shared Parcelable base that writes and reads name and code first; every subclass appends its own
 * fields after these two, both when writing and when reading.
 */
package com.pelvetec.lz.model.collect.btc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桥梁、隧道、涵洞采集数据的公共部分：名称与代码。子类各自提供 CREATOR
 */
public abstract class CollectBTC implements Parcelable {

    private String name;
    private String code;

    public CollectBTC() {
    }

    public CollectBTC(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Null reads as an empty string here, but the parcel still carries null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 子类先调用此方法写入 name、code，再写自己的字段
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    /**
     * Reads in the same order as the Parcel constructor so an existing object can be refilled; a
     * subclass overriding it must call this first to keep the order.
     */
    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.code = source.readString();
    }

    protected CollectBTC(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }
}
