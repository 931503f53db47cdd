/*
 * Describes one damage type inside a SituationType: its id, its name and the list of
 * SituationTypeDegree severity levels that SituationType turns into form rows. It is Parcelable,
 * writing and reading its three fields in the same order.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SituationTypeChild implements Parcelable {

    private int damageTypeId;
    private String damageTypeName;
    private List<SituationTypeDegree> childTypeList;

    public int getDamageTypeId() {
        return damageTypeId;
    }

    public void setDamageTypeId(int damageTypeId) {
        this.damageTypeId = damageTypeId;
    }

    public String getDamageTypeName() {
        return damageTypeName == null ? "" : damageTypeName;
    }

    public void setDamageTypeName(String damageTypeName) {
        this.damageTypeName = damageTypeName;
    }

    /**
     * Returns a fresh empty list when unset, so iterating always works, but anything added to that
     * result is not stored.
     */
    public List<SituationTypeDegree> getChildTypeList() {
        return childTypeList == null ? new ArrayList() : childTypeList;
    }

    public void setChildTypeList(List<SituationTypeDegree> childTypeList) {
        this.childTypeList = childTypeList;
    }

    public SituationTypeChild() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.damageTypeId);
        dest.writeString(this.damageTypeName);
        dest.writeTypedList(this.childTypeList);
    }

    /**
     * Reads fields in the order writeToParcel writes them. The degree list is rebuilt through
     * SituationTypeDegree.CREATOR and is null if null was written.
     */
    protected SituationTypeChild(Parcel in) {
        this.damageTypeId = in.readInt();
        this.damageTypeName = in.readString();
        this.childTypeList = in.createTypedArrayList(SituationTypeDegree.CREATOR);
    }

    public static final Creator<SituationTypeChild> CREATOR = new Creator<SituationTypeChild>() {
        @Override
        public SituationTypeChild createFromParcel(Parcel source) {
            return new SituationTypeChild(source);
        }

        @Override
        public SituationTypeChild[] newArray(int size) {
            return new SituationTypeChild[size];
        }
    };
}
