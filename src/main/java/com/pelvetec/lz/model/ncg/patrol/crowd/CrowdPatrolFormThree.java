/*
 * Holds one leaf item of the form tree (a label, a group value, two counts, a handled flag, two
 * plain boolean flags and an input type) and parcels it. Boxed fields go through writeValue and
 * readValue so null survives, and the primitive booleans go through single bytes. The Parcel
 * constructor must mirror writeToParcel field for field and in the same order.
 */
package com.pelvetec.lz.model.ncg.patrol.crowd;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowdPatrolFormThree implements Parcelable {
    private String lowerType;
    private String groupValue1;
    private Integer num;
    private Integer handledCount;
    private Boolean handled;
    private boolean reported;
    private boolean areChoose;
    private Integer inputType;

    public Integer getInputType() {
        return inputType;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    /**
     * Checks null first because comparing the Integer with 2 unboxes it. An inputType of 2 gives
     * true, while null or any other code, such as 1, gives false.
     */
    public boolean isInput() {
        return getInputType() != null && getInputType() == 2;
    }

    public String getLowerType() {
        return lowerType == null ? "" : lowerType;
    }

    public void setLowerType(String lowerType) {
        this.lowerType = lowerType;
    }

    public String getGroupValue1() {
        return groupValue1 == null ? "" : groupValue1;
    }

    public void setGroupValue1(String groupValue1) {
        this.groupValue1 = groupValue1;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getHandledCount() {
        return handledCount;
    }

    public void setHandledCount(Integer handledCount) {
        this.handledCount = handledCount;
    }

    /**
     * A missing value counts as handled: null returns true, so only an explicit false reads as
     * false, though the field itself stays null.
     */
    public Boolean getHandled() {
        return handled == null ? true : handled;
    }

    public void setHandled(Boolean handled) {
        this.handled = handled;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isAreChoose() {
        return areChoose;
    }

    public void setAreChoose(boolean areChoose) {
        this.areChoose = areChoose;
    }

    public CrowdPatrolFormThree() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lowerType);
        dest.writeString(this.groupValue1);
        dest.writeValue(this.num);
        dest.writeValue(this.handledCount);
        dest.writeValue(this.handled);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.reported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.areChoose ? (byte) 1 : (byte) 0);
        dest.writeValue(this.inputType);
    }

    protected CrowdPatrolFormThree(Parcel in) {
        this.lowerType = in.readString();
        this.groupValue1 = in.readString();
        this.num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.handledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads back whatever writeValue wrote, including null, so an unset handled flag stays
        // null and getHandled still reports true.
        this.handled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.reported = in.readByte() != 0;
        this.areChoose = in.readByte() != 0;
        this.inputType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CrowdPatrolFormThree> CREATOR = new Parcelable.Creator<CrowdPatrolFormThree>() {
        @Override
        public CrowdPatrolFormThree createFromParcel(Parcel source) {
            return new CrowdPatrolFormThree(source);
        }

        @Override
        public CrowdPatrolFormThree[] newArray(int size) {
            return new CrowdPatrolFormThree[size];
        }
    };
}
