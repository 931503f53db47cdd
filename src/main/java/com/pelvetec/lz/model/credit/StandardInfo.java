/*
 * Holds one standard entry (id, action code, item, standard text, remark, score and standard
 * score) and passes it between Android components as a Parcelable. writeToParcel and the protected
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back by
 * position. CREATOR rebuilds instances through that constructor. The string getters return "" in
 * place of null, while the two Double scores stay nullable.
 */
package com.pelvetec.lz.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class StandardInfo implements Parcelable {

    private int id;
    private String actionCode;
    private String item;
    private String standard;
    private String remark;
    /**
     * Nullable, so it is written with writeValue. writeDouble takes a primitive, and unboxing a
     * null Double throws.
     */
    private Double score;
    private Double standardScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActionCode() {
        // A null field is reported as "" so callers need no null check. The field keeps null, and
        // writeToParcel writes the raw value.
        return actionCode == null ? "" : actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public String getItem() {
        return item == null ? "" : item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getStandard() {
        return standard == null ? "" : standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getStandardScore() {
        return standardScore;
    }

    public void setStandardScore(Double standardScore) {
        this.standardScore = standardScore;
    }

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Parcelable.Creator<StandardInfo> getCREATOR() {
        return CREATOR;
    }

    public StandardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a contract with the Parcel constructor: id, four strings, then the
        // two scores. A new field must go in at the same position in both places.
        dest.writeInt(this.id);
        dest.writeString(this.actionCode);
        dest.writeString(this.item);
        dest.writeString(this.standard);
        dest.writeString(this.remark);
        dest.writeValue(this.score);
        dest.writeValue(this.standardScore);
    }

    protected StandardInfo(Parcel in) {
        this.id = in.readInt();
        this.actionCode = in.readString();
        this.item = in.readString();
        this.standard = in.readString();
        this.remark = in.readString();
        // readValue gives back null where null was written, so an absent score stays absent after
        // a round trip.
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.standardScore = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<StandardInfo> CREATOR = new Parcelable.Creator<StandardInfo>() {
        @Override
        public StandardInfo createFromParcel(Parcel source) {
            return new StandardInfo(source);
        }

        @Override
        public StandardInfo[] newArray(int size) {
            return new StandardInfo[size];
        }
    };
}
