/*
 * Holds one participating unit of a plan, namely its type plus name, contract amount and contact,
 * and moves it through Parcel. writeToParcel and the Parcel constructor handle the five fields in
 * one fixed order: unitType, untiName, money, linkman, phone.
 */
package com.pelvetec.lz.model.peojectManage.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 计划参建单位：unitType 1 施工、2 监理、3 设计，money 单位为元
 */
public class UnitInfo implements Parcelable {

    private int unitType;
    private String untiName;//单位名称
    /**
     * Kept as a String, so the amount is not parsed or checked here and may be null or any text.
     */
    private String money;//合同金额
    private String linkman;//联系人
    private String phone;//联系电话

    public UnitInfo() {
    }

    /**
     * Sets only the type and leaves every text field null until its setter is called.
     */
    public UnitInfo(int unitType) {
        this.unitType = unitType;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getUntiName() {
        return untiName;
    }

    public void setUntiName(String untiName) {
        this.untiName = untiName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field needs the same change in the Parcel constructor, or every
        // later field is read from the wrong position.
        dest.writeInt(this.unitType);
        dest.writeString(this.untiName);
        dest.writeString(this.money);
        dest.writeString(this.linkman);
        dest.writeString(this.phone);
    }

    protected UnitInfo(Parcel in) {
        this.unitType = in.readInt();
        this.untiName = in.readString();
        this.money = in.readString();
        this.linkman = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<UnitInfo> CREATOR = new Parcelable.Creator<UnitInfo>() {
        @Override
        public UnitInfo createFromParcel(Parcel source) {
            return new UnitInfo(source);
        }

        @Override
        public UnitInfo[] newArray(int size) {
            return new UnitInfo[size];
        }
    };
}
