/*
 * Carries a set of progress, distance and money figures, all held as String fields, on top of the
 * SkillPgInfo base, and passes them between Android components through Parcelable. Each getter
 * returns an empty string in place of null. The parcel methods copy the raw fields, so an unset
 * field is still null after a round trip. writeToParcel and the Parcel constructor handle the
 * SkillPgInfo section first through super, then all sixteen fields in one shared order that must
 * stay identical in both.
 */
package com.pelvetec.lz.model.peojectManage.progress;

import android.os.Parcel;
import android.os.Parcelable;

public class CuringPgInfo extends SkillPgInfo implements Parcelable {

    /**
     * Values are kept exactly as they are set; this class does no parsing or validation, so any
     * text is accepted, including non-numeric ratios.
     */
    private String startWorkTime;
    private String actualCompletionTime;
    /**
     * finishBaseTier, finishBase, finishPavement and pavementRatio are the fields SafatyPgInfo
     * lacks. They are parcelled between the two time fields and yearAchieve.
     */
    private String finishBaseTier;
    private String finishBase;
    private String finishPavement;
    private String pavementRatio;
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
        // This getter and every other one here return an empty string for null, so callers can use
        // the result without a null check.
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

    public String getFinishBaseTier() {
        return finishBaseTier == null ? "" : finishBaseTier;
    }

    public void setFinishBaseTier(String finishBaseTier) {
        this.finishBaseTier = finishBaseTier;
    }

    public String getFinishBase() {
        return finishBase == null ? "" : finishBase;
    }

    public void setFinishBase(String finishBase) {
        this.finishBase = finishBase;
    }

    public String getFinishPavement() {
        return finishPavement == null ? "" : finishPavement;
    }

    public void setFinishPavement(String finishPavement) {
        this.finishPavement = finishPavement;
    }

    public String getPavementRatio() {
        return pavementRatio == null ? "" : pavementRatio;
    }

    public void setPavementRatio(String pavementRatio) {
        this.pavementRatio = pavementRatio;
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
     * Creates an empty record whose getters all return empty strings until the setters are called.
     */
    public CuringPgInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before any field is written, because the Parcel constructor calls super(in)
        // before reading this class's values.
        super.writeToParcel(dest, flags);
        dest.writeString(this.startWorkTime);
        dest.writeString(this.actualCompletionTime);
        dest.writeString(this.finishBaseTier);
        dest.writeString(this.finishBase);
        dest.writeString(this.finishPavement);
        dest.writeString(this.pavementRatio);
        dest.writeString(this.yearAchieve);
        dest.writeString(this.yearAchieveRatio);
        dest.writeString(this.totalDistance);
        dest.writeString(this.totalDistanceRatio);
        dest.writeString(this.yearMoney);
        dest.writeString(this.yearMoneyRatio);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalRatio);
        dest.writeString(this.completeCondition);
        // dealCondition is the last value. A new field must be written after this line and read
        // after the matching read in the constructor.
        dest.writeString(this.dealCondition);
    }

    /**
     * Reads positionally, in the same sequence writeToParcel used. Every field is a String, so
     * swapping two lines in either method would not fail; it would only put the values into the
     * wrong fields.
     */
    protected CuringPgInfo(Parcel in) {
        super(in);
        this.startWorkTime = in.readString();
        this.actualCompletionTime = in.readString();
        this.finishBaseTier = in.readString();
        this.finishBase = in.readString();
        this.finishPavement = in.readString();
        this.pavementRatio = in.readString();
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
     * The framework requires this static factory under exactly this name. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<CuringPgInfo> CREATOR = new Creator<CuringPgInfo>() {
        @Override
        public CuringPgInfo createFromParcel(Parcel source) {
            return new CuringPgInfo(source);
        }

        @Override
        public CuringPgInfo[] newArray(int size) {
            return new CuringPgInfo[size];
        }
    };
}
