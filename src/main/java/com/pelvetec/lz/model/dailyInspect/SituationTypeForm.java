/*
 * One row of the inspection form: a degree id, a damage id and a major type id, plus a list of
 * SituationTypeFormIndex slots, one per unit of length. SituationType builds rows with the
 * four-argument constructor, giving each row ten slots numbered 1 to 10. The class is Parcelable
 * and carries all four fields, passing the slot list through SituationTypeFormIndex.CREATOR.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 日巡表单
 */
public class SituationTypeForm implements Parcelable {
    /**
     * 损坏程度ID
     */
    private int degreeTypeId;
    /**
     * 损坏类型ID
     */
    private int damageTypeId;
    /**
     * 损坏大类类型ID
     */
    private int majorTypeId;
    /**
     * 单位长度的位置集合
     */
    private List<SituationTypeFormIndex> formIndex;

    /**
     * Leaves formIndex null. getFormIndex then hands out a new empty list on each call, and
     * nothing added to it is kept unless setFormIndex is used.
     */
    public SituationTypeForm(int degreeTypeId, int damageTypeId, int majorTypeId) {
        this.degreeTypeId = degreeTypeId;
        this.damageTypeId = damageTypeId;
        this.majorTypeId = majorTypeId;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it are visible
     * through getFormIndex.
     */
    public SituationTypeForm(int degreeTypeId, int damageTypeId, int majorTypeId, List<SituationTypeFormIndex> formIndex) {
        this.degreeTypeId = degreeTypeId;
        this.damageTypeId = damageTypeId;
        this.majorTypeId = majorTypeId;
        this.formIndex = formIndex;
    }

    public int getDegreeTypeId() {
        return degreeTypeId;
    }

    public void setDegreeTypeId(int degreeTypeId) {
        this.degreeTypeId = degreeTypeId;
    }

    public int getDamageTypeId() {
        return damageTypeId;
    }

    public void setDamageTypeId(int damageTypeId) {
        this.damageTypeId = damageTypeId;
    }

    public int getMajorTypeId() {
        return majorTypeId;
    }

    public void setMajorTypeId(int majorTypeId) {
        this.majorTypeId = majorTypeId;
    }

    public List<SituationTypeFormIndex> getFormIndex() {
        return formIndex == null ? new ArrayList() : formIndex;
    }

    public void setFormIndex(List<SituationTypeFormIndex> formIndex) {
        this.formIndex = formIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. A null slot list is written as null
        // and read back as null.
        dest.writeInt(this.degreeTypeId);
        dest.writeInt(this.damageTypeId);
        dest.writeInt(this.majorTypeId);
        dest.writeTypedList(this.formIndex);
    }

    protected SituationTypeForm(Parcel in) {
        this.degreeTypeId = in.readInt();
        this.damageTypeId = in.readInt();
        this.majorTypeId = in.readInt();
        this.formIndex = in.createTypedArrayList(SituationTypeFormIndex.CREATOR);
    }

    /**
     * Used by the Android framework to rebuild rows from a Parcel and to allocate arrays of them.
     */
    public static final Creator<SituationTypeForm> CREATOR = new Creator<SituationTypeForm>() {
        @Override
        public SituationTypeForm createFromParcel(Parcel source) {
            return new SituationTypeForm(source);
        }

        @Override
        public SituationTypeForm[] newArray(int size) {
            return new SituationTypeForm[size];
        }
    };
}
