/*
 * Holds one route line of a patrol record: ids, route name and code, and start and end piles kept
 * as strings. The string getters return "" for null, which PatrolStatusInfo.getPileSplice relies
 * on when it tests piles with TextUtils.isEmpty. The class is Parcelable, writing and reading its
 * six fields in one fixed order.
 */
package com.pelvetec.lz.model.patrolStatusForm;

import android.os.Parcel;
import android.os.Parcelable;

public class PatrolStatusLineInfo implements Parcelable {

    private int id;
    private int inspectRecordId;
    private String rdPathName;
    private String rdPathCode;
    // 开始桩号
    private String startPile;
    // 结束桩号
    private String endPile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInspectRecordId() {
        return inspectRecordId;
    }

    public void setInspectRecordId(int inspectRecordId) {
        this.inspectRecordId = inspectRecordId;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    /**
     * Kept as text; PatrolStatusInfo.getPileSplice passes a non-empty value to Integer.valueOf, so
     * it must be a whole decimal number or that method throws.
     */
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

    public PatrolStatusLineInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor in order and types; null strings
        // round-trip as null through writeString and readString.
        dest.writeInt(this.id);
        dest.writeInt(this.inspectRecordId);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.startPile);
        dest.writeString(this.endPile);
    }

    protected PatrolStatusLineInfo(Parcel in) {
        this.id = in.readInt();
        this.inspectRecordId = in.readInt();
        this.rdPathName = in.readString();
        this.rdPathCode = in.readString();
        this.startPile = in.readString();
        this.endPile = in.readString();
    }

    /**
     * PatrolStatusInfo passes this CREATOR to createTypedArrayList to rebuild each line.
     */
    public static final Parcelable.Creator<PatrolStatusLineInfo> CREATOR = new Parcelable.Creator<PatrolStatusLineInfo>() {
        @Override
        public PatrolStatusLineInfo createFromParcel(Parcel source) {
            return new PatrolStatusLineInfo(source);
        }

        @Override
        public PatrolStatusLineInfo[] newArray(int size) {
            return new PatrolStatusLineInfo[size];
        }
    };
}
