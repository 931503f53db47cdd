/*
 * Summary for one evaluated object: a name, scored and unscored counts, and two float totals,
 * passed between Android components as a Parcel. Nothing here computes the counts or totals; they
 * are only stored. writeToParcel and the Parcel constructor must keep the same six-field order.
 */
package com.pelvetec.lz.model.assessment;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentRingingInfo implements Parcelable {
    private int evaObject;
    private String evaObjectName;
    private int scoreCount;
    private int noScoreCount;
    /**
     * Two sums stored side by side; no method here relates realScoreTotal to indexScoreTotal or
     * derives a ratio from them.
     */
    private float realScoreTotal;
    private float indexScoreTotal;

    public int getEvaObject() {
        return evaObject;
    }

    public void setEvaObject(int evaObject) {
        this.evaObject = evaObject;
    }

    public String getEvaObjectName() {
        // Null becomes "", while the parcel still carries null.
        return evaObjectName == null ? "" : evaObjectName;
    }

    public void setEvaObjectName(String evaObjectName) {
        this.evaObjectName = evaObjectName;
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

    public float getRealScoreTotal() {
        return realScoreTotal;
    }

    public void setRealScoreTotal(float realScoreTotal) {
        this.realScoreTotal = realScoreTotal;
    }

    public float getIndexScoreTotal() {
        return indexScoreTotal;
    }

    public void setIndexScoreTotal(float indexScoreTotal) {
        this.indexScoreTotal = indexScoreTotal;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, int, int, float, float; the Parcel constructor reads the same
        // sequence.
        dest.writeInt(this.evaObject);
        dest.writeString(this.evaObjectName);
        dest.writeInt(this.scoreCount);
        dest.writeInt(this.noScoreCount);
        dest.writeFloat(this.realScoreTotal);
        dest.writeFloat(this.indexScoreTotal);
    }

    public AssessmentRingingInfo() {
    }

    /**
     * Name-only constructor; evaObject, both counts and both totals stay at 0.
     */
    public AssessmentRingingInfo(String evaObjectName) {
        this.evaObjectName = evaObjectName;
    }

    protected AssessmentRingingInfo(Parcel in) {
        // Reads the same six-field sequence back; a mismatch in order would read floats as ints or
        // shift the name.
        this.evaObject = in.readInt();
        this.evaObjectName = in.readString();
        this.scoreCount = in.readInt();
        this.noScoreCount = in.readInt();
        this.realScoreTotal = in.readFloat();
        this.indexScoreTotal = in.readFloat();
    }

    public static final Creator<AssessmentRingingInfo> CREATOR = new Creator<AssessmentRingingInfo>() {
        @Override
        public AssessmentRingingInfo createFromParcel(Parcel source) {
            return new AssessmentRingingInfo(source);
        }

        @Override
        public AssessmentRingingInfo[] newArray(int size) {
            return new AssessmentRingingInfo[size];
        }
    };
}
