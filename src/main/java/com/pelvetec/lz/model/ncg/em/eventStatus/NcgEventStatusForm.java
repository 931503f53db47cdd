/*
 * Holds one detail row of an event report: road section code, start and end pile, blocking start
 * time, cause, expected blocking length, stranded vehicles and people, planned measures, reopening
 * time and cost, and a remark. Every field is a String, counts and money included, so nothing here
 * parses or checks numbers. Instances are written into and rebuilt from a Parcel, which is how
 * NcgEventStatusBean carries its list of rows. Getters return "" for any field still null.
 */
package com.pelvetec.lz.model.ncg.em.eventStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:事件请况汇报表
 */
public class NcgEventStatusForm implements Parcelable {

    /**
     * 路段代码
     */
    private String rdPathCode;
    /**
     * 起始桩号
     */
    private String startPile;
    /**
     * 结束桩号
     */
    private String endPile;
    /**
     * 阻断开始时间
     */
    private String startTime;
    /**
     * 发生原因
     */
    private String reason;
    /**
     * 阻断预计长度
     */
    private String blockingLong;
    /**
     * 滞留车辆
     */
    private String retentionCar;
    /**
     * 滞留人数
     */
    private String retentionNum;
    /**
     * 管理预计采取措施
     */
    private String measures;
    /**
     * 开放时间
     */
    private String openTime;
    /**
     * 开放费用
     */
    private String openMoney;
    /**
     * 备注
     */
    private String remark;

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getStartPile() {
        return startPile == null ? "" : startPile;
    }

    public void setStartPile(String startPile) {
        this.startPile = startPile;
    }

    public String getEndPile() {
        return endPile == null ? "" : endPile;
    }

    public void setEndPile(String endPile) {
        this.endPile = endPile;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Kept as text, so whatever format the caller entered is returned unchanged.
     */
    public String getBlockingLong() {
        return blockingLong == null ? "" : blockingLong;
    }

    public void setBlockingLong(String blockingLong) {
        this.blockingLong = blockingLong;
    }

    public String getRetentionCar() {
        return retentionCar == null ? "" : retentionCar;
    }

    public void setRetentionCar(String retentionCar) {
        this.retentionCar = retentionCar;
    }

    public String getRetentionNum() {
        return retentionNum == null ? "" : retentionNum;
    }

    public void setRetentionNum(String retentionNum) {
        this.retentionNum = retentionNum;
    }

    public String getMeasures() {
        return measures == null ? "" : measures;
    }

    public void setMeasures(String measures) {
        this.measures = measures;
    }

    public String getOpenTime() {
        return openTime == null ? "" : openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returned as a String rather than a number, so sums or comparisons need explicit parsing by
     * the caller.
     */
    public String getOpenMoney() {
        return openMoney == null ? "" : openMoney;
    }

    public void setOpenMoney(String openMoney) {
        this.openMoney = openMoney;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve strings in field order; the Parcel constructor reads them back in the same
        // sequence, and NcgEventStatusBean relies on this through writeTypedList.
        dest.writeString(this.rdPathCode);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
        dest.writeString(this.startTime);
        dest.writeString(this.reason);
        dest.writeString(this.blockingLong);
        dest.writeString(this.retentionCar);
        dest.writeString(this.retentionNum);
        dest.writeString(this.measures);
        dest.writeString(this.openTime);
        dest.writeString(this.openMoney);
        dest.writeString(this.remark);
    }

    /**
     * Public no-argument constructor lets a row be built field by field with the setters before it
     * is added to a report's list.
     */
    public NcgEventStatusForm() {
    }

    /**
     * Mirrors writeToParcel line for line; adding a field means adding it at the same position in
     * both methods, or every later value shifts by one.
     */
    protected NcgEventStatusForm(Parcel in) {
        this.rdPathCode = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
        this.startTime = in.readString();
        this.reason = in.readString();
        this.blockingLong = in.readString();
        this.retentionCar = in.readString();
        this.retentionNum = in.readString();
        this.measures = in.readString();
        this.openTime = in.readString();
        this.openMoney = in.readString();
        this.remark = in.readString();
    }

    /**
     * Passed to createTypedArrayList in NcgEventStatusBean, which calls createFromParcel once per
     * row, so a list of n rows consumes n times twelve strings.
     */
    public static final Parcelable.Creator<NcgEventStatusForm> CREATOR = new Parcelable.Creator<NcgEventStatusForm>() {
        @Override
        public NcgEventStatusForm createFromParcel(Parcel source) {
            return new NcgEventStatusForm(source);
        }

        @Override
        public NcgEventStatusForm[] newArray(int size) {
            return new NcgEventStatusForm[size];
        }
    };
}
