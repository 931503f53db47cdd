/*
 * Holds one management unit's subsidy amounts as doubles and carries them through Parcel, writing
 * and reading areaName, fund1, fund2 and total in that order.
 */
package com.pelvetec.lz.model.provinceFund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省补资金汇总，金额单位万元
 */
public class SummaryInfo implements Parcelable {

    private String areaName;//管理单位
    private double fund1;//危桥改造
    private double fund2;//安全设施提升工程
    /**
     * Stored as given rather than derived from fund1 and fund2, so it equals their sum only if the
     * caller sets it that way.
     */
    private double total;//合计

    public SummaryInfo() {
    }

    /**
     * The argument order is areaName, fund1, fund2, total; swapping the double arguments still
     * compiles, so callers must keep the order themselves.
     */
    public SummaryInfo(String areaName, double fund1, double fund2, double total) {
        this.areaName = areaName;
        this.fund1 = fund1;
        this.fund2 = fund2;
        this.total = total;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getFund1() {
        return fund1;
    }

    public void setFund1(double fund1) {
        this.fund1 = fund1;
    }

    public double getFund2() {
        return fund2;
    }

    public void setFund2(double fund2) {
        this.fund2 = fund2;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side must follow this order; a mismatch would not fail, it would just put
        // values into the wrong fields, since all three numbers are doubles.
        dest.writeString(this.areaName);
        dest.writeDouble(this.fund1);
        dest.writeDouble(this.fund2);
        dest.writeDouble(this.total);
    }

    protected SummaryInfo(Parcel in) {
        this.areaName = in.readString();
        this.fund1 = in.readDouble();
        this.fund2 = in.readDouble();
        this.total = in.readDouble();
    }

    public static final Parcelable.Creator<SummaryInfo> CREATOR = new Parcelable.Creator<SummaryInfo>() {
        @Override
        public SummaryInfo createFromParcel(Parcel source) {
            return new SummaryInfo(source);
        }

        @Override
        public SummaryInfo[] newArray(int size) {
            return new SummaryInfo[size];
        }
    };
}
