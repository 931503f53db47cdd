/*
 * Carries the assessment progress of one organization or trunk line and passes it between Android
 * components as a Parcelable. Progress here means scored and unscored counts, actual score, report
 * date and pile range. Setters return this so calls can be chained, and the string getters turn
 * null into "". Unlike EvaOrgInfo it has no total count and no item list, and it stores the actual
 * score as an int. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.pelvetec.lz.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

public class RoadAssementPlan implements Parcelable {
    /**
     * 机构类型
     */
    private int evaObject;
    /**
     * 机构/干线 名称
     */
    private String evaObjectName;
    /**
     * 机构/干线 Code
     */
    private String evaObjectCode;
    /**
     * 已考核项目数
     */
    private int scoreCount;
    /**
     * 未考核项目数
     */
    private int noScoreCount;
    /**
     * 实得分
     */
    private int realScoreTotal;
    /**
     * 上报日期
     */
    private long createTime;
    /**
     * 桩号区间
     */
    private String pile;

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public RoadAssementPlan setPile(String pile) {
        this.pile = pile;
        return this;
    }

    public int getEvaObject() {
        return evaObject;
    }

    public RoadAssementPlan setEvaObject(int evaObject) {
        this.evaObject = evaObject;
        return this;
    }

    public String getEvaObjectName() {
        return evaObjectName == null ? "" : evaObjectName;
    }

    public RoadAssementPlan setEvaObjectName(String evaObjectName) {
        this.evaObjectName = evaObjectName;
        return this;
    }

    public String getEvaObjectCode() {
        return evaObjectCode == null ? "" : evaObjectCode;
    }

    public RoadAssementPlan setEvaObjectCode(String evaObjectCode) {
        this.evaObjectCode = evaObjectCode;
        return this;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public RoadAssementPlan setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
        return this;
    }

    public int getNoScoreCount() {
        return noScoreCount;
    }

    public RoadAssementPlan setNoScoreCount(int noScoreCount) {
        this.noScoreCount = noScoreCount;
        return this;
    }

    /**
     * Held as an int, so it carries whole points only, unlike the double used in EvaOrgInfo.
     */
    public int getRealScoreTotal() {
        return realScoreTotal;
    }

    public RoadAssementPlan setRealScoreTotal(int realScoreTotal) {
        this.realScoreTotal = realScoreTotal;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public RoadAssementPlan setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public RoadAssementPlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel layout that the constructor below reads
        // back.
        dest.writeInt(this.evaObject);
        dest.writeString(this.evaObjectName);
        dest.writeString(this.evaObjectCode);
        dest.writeInt(this.scoreCount);
        dest.writeInt(this.noScoreCount);
        // Written with writeInt to match the readInt in the constructor at the same position.
        dest.writeInt(this.realScoreTotal);
        dest.writeLong(this.createTime);
        dest.writeString(this.pile);
    }

    /**
     * Rebuilds the object from a Parcel by reading each field in the same order it was written.
     */
    protected RoadAssementPlan(Parcel in) {
        this.evaObject = in.readInt();
        this.evaObjectName = in.readString();
        this.evaObjectCode = in.readString();
        this.scoreCount = in.readInt();
        this.noScoreCount = in.readInt();
        this.realScoreTotal = in.readInt();
        this.createTime = in.readLong();
        this.pile = in.readString();
    }

    /**
     * Android uses this to create single instances and arrays from a Parcel.
     */
    public static final Creator<RoadAssementPlan> CREATOR = new Creator<RoadAssementPlan>() {
        @Override
        public RoadAssementPlan createFromParcel(Parcel source) {
            return new RoadAssementPlan(source);
        }

        @Override
        public RoadAssementPlan[] newArray(int size) {
            return new RoadAssementPlan[size];
        }
    };
}
