/*
 * Stores twelve String progress fields on top of SkillPgInfo and makes them Parcelable. Its
 * getters replace null with an empty string. Its parcel methods write and read the SkillPgInfo
 * part first through super, then the twelve fields in one fixed order. The field set is the same
 * as CuringPgInfo's, minus that class's base-tier, base, pavement and pavement-ratio fields.
 */
package com.pelvetec.lz.model.peojectManage.progress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：安保工程
 */

public class SafatyPgInfo extends SkillPgInfo implements Parcelable {

    /**
     * All fields hold raw text with no parsing. A null survives parceling because writeString and
     * readString carry null through.
     */
    private String startWorkTime;
    private String actualCompletionTime;
    private String yearAchieve;
    private String yearAchieveRatio;
    private String totalDistance;
    private String totalDistanceRatio;
    private String yearMoney;
    private String yearMoneyRatio;
    private String totalMoney;
    private String totalRatio;
    private String completeCondition;
    private String dealCondition;

    public String getStartWorkTime() {
        // An empty string stands in for null in this getter and every other one, so callers need
        // no null check.
        return startWorkTime == null ? "" : startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime == null ? "" : actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getYearAchieve() {
        return yearAchieve == null ? "" : yearAchieve;
    }

    public void setYearAchieve(String yearAchieve) {
        this.yearAchieve = yearAchieve;
    }

    public String getYearAchieveRatio() {
        return yearAchieveRatio == null ? "" : yearAchieveRatio;
    }

    public void setYearAchieveRatio(String yearAchieveRatio) {
        this.yearAchieveRatio = yearAchieveRatio;
    }

    public String getTotalDistance() {
        return totalDistance == null ? "" : totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalDistanceRatio() {
        return totalDistanceRatio == null ? "" : totalDistanceRatio;
    }

    public void setTotalDistanceRatio(String totalDistanceRatio) {
        this.totalDistanceRatio = totalDistanceRatio;
    }

    public String getYearMoney() {
        return yearMoney == null ? "" : yearMoney;
    }

    public void setYearMoney(String yearMoney) {
        this.yearMoney = yearMoney;
    }

    public String getYearMoneyRatio() {
        return yearMoneyRatio == null ? "" : yearMoneyRatio;
    }

    public void setYearMoneyRatio(String yearMoneyRatio) {
        this.yearMoneyRatio = yearMoneyRatio;
    }

    public String getTotalMoney() {
        return totalMoney == null ? "" : totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalRatio() {
        return totalRatio == null ? "" : totalRatio;
    }

    public void setTotalRatio(String totalRatio) {
        this.totalRatio = totalRatio;
    }

    public String getCompleteCondition() {
        return completeCondition == null ? "" : completeCondition;
    }

    public void setCompleteCondition(String completeCondition) {
        this.completeCondition = completeCondition;
    }

    public String getDealCondition() {
        return dealCondition == null ? "" : dealCondition;
    }

    public void setDealCondition(String dealCondition) {
        this.dealCondition = dealCondition;
    }

    /**
     * Leaves all twelve fields null, so the getters return empty strings until the setters run.
     */
    public SafatyPgInfo() {
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so that the Parcel constructor's super(in) reads it back
        // before this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.actualCompletionTime);
        dest.writeString(this.yearAchieve);
        dest.writeString(this.yearAchieveRatio);
        dest.writeString(this.totalDistance);
        dest.writeString(this.totalDistanceRatio);
        dest.writeString(this.yearMoney);
        dest.writeString(this.yearMoneyRatio);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalRatio);
        dest.writeString(this.completeCondition);
        dest.writeString(this.dealCondition);
    }

    /**
     * Reads in the same order writeToParcel writes. Every field is a String, so a reordering would
     * not fail but would move values into the wrong fields.
     */
    protected SafatyPgInfo(Parcel in) {
        super(in);
        this.startWorkTime = in.readString();
        this.actualCompletionTime = in.readString();
        this.yearAchieve = in.readString();
        this.yearAchieveRatio = in.readString();
        this.totalDistance = in.readString();
        this.totalDistanceRatio = in.readString();
        this.yearMoney = in.readString();
        this.yearMoneyRatio = in.readString();
        this.totalMoney = in.readString();
        this.totalRatio = in.readString();
        this.completeCondition = in.readString();
        this.dealCondition = in.readString();
    }

    /**
     * The framework requires this field under this name. createFromParcel goes through the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<SafatyPgInfo> CREATOR = new Creator<SafatyPgInfo>() {
        @Override
        public SafatyPgInfo createFromParcel(Parcel source) {
            return new SafatyPgInfo(source);
        }

        @Override
        public SafatyPgInfo[] newArray(int size) {
            return new SafatyPgInfo[size];
        }
    };
}
