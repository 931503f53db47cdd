/*
 * Holds one administrative area's maintenance-fund totals: the area id, name and level together
 * with its income and expenditure amounts, passed between Android components as a Parcelable.
 * Setters return this for chaining. Both amounts are boxed Doubles, so either can be null when
 * unset and stays null through parceling.
 */
package com.pelvetec.lz.model.curingMoney;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 养护资金统计
 */

public class MoneyStatisticalAreaInfo implements Parcelable {

    /**
     * 区划
     */
    private int areaid;
    /**
     * 区划名称
     */
    private String areaName;
    /**
     * 等级
     */
    private int level;
    /**
     * 收入金额
     */
    private Double incomeFunds;
    /**
     * 支出金额
     */
    private Double expenditureFunds;

    public int getAreaid() {
        return areaid;
    }

    public MoneyStatisticalAreaInfo setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public MoneyStatisticalAreaInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public MoneyStatisticalAreaInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Returns the boxed value unchanged, so null is possible and unboxing into a double without a
     * check throws NullPointerException. Unlike getAreaName, this getter substitutes no default.
     */
    public Double getIncomeFunds() {
        return incomeFunds;
    }

    public MoneyStatisticalAreaInfo setIncomeFunds(Double incomeFunds) {
        this.incomeFunds = incomeFunds;
        return this;
    }

    public Double getExpenditureFunds() {
        return expenditureFunds;
    }

    public MoneyStatisticalAreaInfo setExpenditureFunds(Double expenditureFunds) {
        this.expenditureFunds = expenditureFunds;
        return this;
    }

    public MoneyStatisticalAreaInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two amounts go through writeValue, which tags the value type and allows null, where
     * writeDouble would need an unboxed value. The constructor below reads them back with
     * readValue at the same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.level);
        dest.writeValue(this.incomeFunds);
        dest.writeValue(this.expenditureFunds);
    }

    protected MoneyStatisticalAreaInfo(Parcel in) {
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.level = in.readInt();
        // The cast relies on this slot holding a Double or null, as written by writeToParcel.
        this.incomeFunds = (Double) in.readValue(Double.class.getClassLoader());
        this.expenditureFunds = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Lets Android rebuild area totals and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<MoneyStatisticalAreaInfo> CREATOR = new Parcelable.Creator<MoneyStatisticalAreaInfo>() {
        @Override
        public MoneyStatisticalAreaInfo createFromParcel(Parcel source) {
            return new MoneyStatisticalAreaInfo(source);
        }

        @Override
        public MoneyStatisticalAreaInfo[] newArray(int size) {
            return new MoneyStatisticalAreaInfo[size];
        }
    };
}
