/*
 * Holds one assessed organization's scoring summary and its list of AssessmentInfo items, and
 * passes them between Android components as a Parcelable. The summary covers total, scored and
 * unscored item counts, actual score, report time and pile range. When the strings or the item
 * list are null, the getters return "" or an empty list, so these getters never give null. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so a new
 * field must go into both at the same position.
 */
package com.pelvetec.lz.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESC 县级服务机构
 */

public class EvaOrgInfo implements Parcelable {
    /**
     * 机构类型
     */
    private int evaObject;
    /**
     * 机构名称
     */
    private String evaObjectName;
    /**
     * 机构/干线Code
     */
    private String evaObjectCode;
    /**
     * 项目总数
     */
    private int totalScoreCount;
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
    private double realScoreTotal;
    /**
     * 上报时间
     */
    private long createTime;
    /**
     * 桩号区间
     */
    private String pile;
    /**
     * 考核项目
     */
    private List<AssessmentInfo> indexList;

    /**
     * When no list is set, each call returns a new empty ArrayList that is not stored, so adding
     * to it does not change this object; use setIndexList to attach items.
     */
    public List<AssessmentInfo> getIndexList() {
        return indexList == null ? new ArrayList<AssessmentInfo>() : indexList;
    }

    public String getEvaObjectCode() {
        return evaObjectCode == null ? "" : evaObjectCode;
    }

    public EvaOrgInfo setEvaObjectCode(String evaObjectCode) {
        this.evaObjectCode = evaObjectCode;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public EvaOrgInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public EvaOrgInfo setPile(String pile) {
        this.pile = pile;
        return this;
    }

    public void setIndexList(List<AssessmentInfo> indexList) {
        this.indexList = indexList;
    }

    public int getEvaObject() {
        return evaObject;
    }

    public void setEvaObject(int evaObject) {
        this.evaObject = evaObject;
    }

    public String getEvaObjectName() {
        return evaObjectName == null ? "" : evaObjectName;
    }

    public void setEvaObjectName(String evaObjectName) {
        this.evaObjectName = evaObjectName;
    }


    public int getTotalScoreCount() {
        return totalScoreCount;
    }

    public void setTotalScoreCount(int totalScoreCount) {
        this.totalScoreCount = totalScoreCount;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getNoScoreCount() {
        return noScoreCount;
    }

    public void setNoScoreCount(int noScoreCount) {
        this.noScoreCount = noScoreCount;
    }

    public double getRealScoreTotal() {
        return realScoreTotal;
    }

    public void setRealScoreTotal(double realScoreTotal) {
        this.realScoreTotal = realScoreTotal;
    }

    /**
     * Complete means no item is left unscored, and only noScoreCount is checked; a new object with
     * every count at 0 reports both complete and not started.
     */
    public boolean isComplate() {
        return getNoScoreCount() == 0;

    }

    /**
     * Not started means no item has been scored yet, e.g. scoreCount 0 with noScoreCount 5 gives
     * true.
     */
    public boolean isNotStart() {
        return getScoreCount() == 0;
    }


    public EvaOrgInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel layout that the constructor below reads back.
        dest.writeInt(this.evaObject);
        dest.writeString(this.evaObjectName);
        dest.writeString(this.evaObjectCode);
        dest.writeInt(this.totalScoreCount);
        dest.writeInt(this.scoreCount);
        dest.writeInt(this.noScoreCount);
        dest.writeDouble(this.realScoreTotal);
        dest.writeLong(this.createTime);
        dest.writeString(this.pile);
        // A null list is written as a marker and comes back null, which getIndexList then turns
        // into an empty list.
        dest.writeTypedList(this.indexList);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them; any mismatch would shift
     * every later value.
     */
    protected EvaOrgInfo(Parcel in) {
        this.evaObject = in.readInt();
        this.evaObjectName = in.readString();
        this.evaObjectCode = in.readString();
        this.totalScoreCount = in.readInt();
        this.scoreCount = in.readInt();
        this.noScoreCount = in.readInt();
        this.realScoreTotal = in.readDouble();
        this.createTime = in.readLong();
        this.pile = in.readString();
        // Each item is rebuilt through AssessmentInfo's CREATOR.
        this.indexList = in.createTypedArrayList(AssessmentInfo.CREATOR);
    }

    /**
     * Android uses this to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<EvaOrgInfo> CREATOR = new Creator<EvaOrgInfo>() {
        @Override
        public EvaOrgInfo createFromParcel(Parcel source) {
            return new EvaOrgInfo(source);
        }

        @Override
        public EvaOrgInfo[] newArray(int size) {
            return new EvaOrgInfo[size];
        }
    };
}
