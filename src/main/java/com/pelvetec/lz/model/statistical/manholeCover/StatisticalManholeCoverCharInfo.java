/*
 * Holds unreviewed, audited and total point counts and derives what percent of the total each of
 * the first two counts makes up. The class is Parcelable so it can be passed between Android
 * components. Both scale getters use pointWellLidCount as the denominator and work independently
 * of each other, so their results need not add up to 100.
 */
package com.pelvetec.lz.model.statistical.manholeCover;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.utils.StringUtil;

/**
 * 井盖稽查占比 实体类
 */

public class StatisticalManholeCoverCharInfo implements Parcelable {

    private int unreviewedCount;
    private int auditedCount;
    /**
     * The denominator for both getUnreviewedCountScale and getAuditedCountScale.
     */
    private int pointWellLidCount;

    /**
     * @return 未稽查数量
     */
    public int getUnreviewedCount() {
        return unreviewedCount;
    }

    /**
     * @return 未稽查占比
     */
    public float getUnreviewedCountScale() {
        // A zero count returns 0 before any division takes place.
        if (unreviewedCount == 0) {
            return 0;
        }
        // A zero total would mean dividing by zero, so it returns 100 instead; this includes a
        // nonzero count against a zero total. A count equal to the total also skips the arithmetic
        // and returns 100.
        if (pointWellLidCount == 0 || pointWellLidCount == unreviewedCount) {
            return 100;
        }
        // The float ratio goes through StringUtil.retainDecimalTwo and is then scaled to a
        // percent; for example, 3 of 7 gives a ratio of about 0.4286 before that call.
        return (StringUtil.retainDecimalTwo((float) unreviewedCount / (float) pointWellLidCount)) * 100;
    }

    public StatisticalManholeCoverCharInfo setUnreviewedCount(int unreviewedCount) {
        this.unreviewedCount = unreviewedCount;
        return this;
    }

    /**
     * @return 稽查数量
     */

    public int getAuditedCount() {
        return auditedCount;
    }

    /**
     * @return 稽查占比
     */
    public float getAuditedCountScale() {
        if (auditedCount == 0) {
            return 0;
        }
        // Same rules as the unreviewed scale: a zero total, or an audited count equal to the
        // total, returns 100.
        if (pointWellLidCount == 0 || pointWellLidCount == auditedCount) {
            return 100;
        }
        return (StringUtil.retainDecimalTwo((float) auditedCount / (float) pointWellLidCount)) * 100;
    }

    public StatisticalManholeCoverCharInfo setAuditedCount(int auditedCount) {
        this.auditedCount = auditedCount;
        return this;
    }

    /**
     * @return 点井盖总数量
     */
    public int getPointWellLidCount() {
        return pointWellLidCount;
    }

    public StatisticalManholeCoverCharInfo setPointWellLidCount(int pointWellLidCount) {
        this.pointWellLidCount = pointWellLidCount;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints must be read back in this same order by the Parcel constructor.
        dest.writeInt(this.unreviewedCount);
        dest.writeInt(this.auditedCount);
        dest.writeInt(this.pointWellLidCount);
    }

    public StatisticalManholeCoverCharInfo() {
    }

    protected StatisticalManholeCoverCharInfo(Parcel in) {
        this.unreviewedCount = in.readInt();
        this.auditedCount = in.readInt();
        this.pointWellLidCount = in.readInt();
    }

    public static final Creator<StatisticalManholeCoverCharInfo> CREATOR = new Creator<StatisticalManholeCoverCharInfo>() {
        @Override
        public StatisticalManholeCoverCharInfo createFromParcel(Parcel source) {
            return new StatisticalManholeCoverCharInfo(source);
        }

        @Override
        public StatisticalManholeCoverCharInfo[] newArray(int size) {
            return new StatisticalManholeCoverCharInfo[size];
        }
    };
}
