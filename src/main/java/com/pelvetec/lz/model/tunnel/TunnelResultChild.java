/*
 * Holds one criterion, its content text and a selected flag, and carries them through a Parcel.
 * Getters return "" for null text, while the Parcel code keeps nulls as they are.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

public class TunnelResultChild implements Parcelable {

    public static final String ENTER_CODE = "enter_code";

    private String criterion;
    private String criterionContent;
    /**
     * Starts false unless the three-argument constructor or setSelect sets it.
     */
    private boolean isSelect = false;

    public TunnelResultChild() {
    }

    /**
     * Leaves criterionContent null and isSelect false.
     */
    public TunnelResultChild(String criterion) {
        this.criterion = criterion;
    }

    public TunnelResultChild(String criterion, String criterionContent, boolean isSelect) {
        this.criterion = criterion;
        this.criterionContent = criterionContent;
        this.isSelect = isSelect;
    }

    public String getCriterion() {
        return criterion == null ? "" : criterion;
    }

    public void setCriterion(String criterion) {
        this.criterion = criterion;
    }

    public String getCriterionContent() {
        return criterionContent == null ? "" : criterionContent;
    }

    public void setCriterionContent(String criterionContent) {
        this.criterionContent = criterionContent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.criterion);
        dest.writeString(this.criterionContent);
        // Parcel has no boolean write here, so the flag goes out as one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected TunnelResultChild(Parcel in) {
        this.criterion = in.readString();
        this.criterionContent = in.readString();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Rebuilds a child from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<TunnelResultChild> CREATOR = new Parcelable.Creator<TunnelResultChild>() {
        @Override
        public TunnelResultChild createFromParcel(Parcel source) {
            return new TunnelResultChild(source);
        }

        @Override
        public TunnelResultChild[] newArray(int size) {
            return new TunnelResultChild[size];
        }
    };
}
