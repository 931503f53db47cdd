/*
 * Groups the damage categories of one major type and turns them into per-unit entry forms. A
 * SituationType holds SituationTypeChild damage types, each holding SituationTypeDegree severity
 * levels. sortTypeForm and sortInfoTypeForm walk that tree and build one SituationTypeForm of ten
 * SituationTypeFormIndex slots per degree, marking which slots fall inside the inspected pile
 * range. sortInfoTypeForm also copies each degree's stored positions into the matching slots. The
 * generated typeFormList is not written to a Parcel, so one of the two sort methods must be called
 * again after an object is read back.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SituationType implements Parcelable {

    private int majorTypeId;
    private String majorTypeName;
    /**
     * Open state flag, carried through the Parcel as a single byte.
     */
    private boolean isOpen;
    private List<SituationTypeChild> childTypeList;
    private List<SituationTypeForm> typeFormList;

    /**
     * 计算表单默认开始和结束｜不足一公里不从头开始
     *
     * @param startPile 起始桩号
     * @param endPile   结束桩号
     */
    public void sortTypeForm(int startPile, int endPile) {
        // By default all ten slots are enabled. A section shorter than 1000 has both piles reduced
        // to their offset inside a kilometre and converted to 100-unit slot numbers. Example:
        // piles 1250 to 1780 give offsets 250 and 780, so start = 250/100 = 2 and end = 780/100 +
        // 1 = 8, enabling slots 2 to 8. An end offset of 0 is treated as 1000, so a section ending
        // exactly on a kilometre mark gets end = 10.
        int start = 1, end = 10;
        if (endPile - startPile < 1000) {
            startPile = startPile % 1000;
            endPile = endPile % 1000;
            if (endPile == 0)
                endPile = 1000;
            start = startPile == 0 ? 1 : startPile / 100;
            if (endPile % 100 == 0)
                end = endPile / 100;
            else
                end = endPile / 100 + 1;
        }
        List<SituationTypeForm> dataList = new ArrayList<>();
        // Builds one form per degree of every child, each with exactly ten indices. A slot is
        // enabled only if it lies within start..end, wrapping past 10 when the section crosses a
        // kilometre mark.
        for (SituationTypeChild child : getChildTypeList()) {
            for (SituationTypeDegree degree : child.getChildTypeList()) {
                List<SituationTypeFormIndex> formIndexList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    // Example of the wrapping case: piles 1800 to 2300 reduce to offsets 800 and
                    // 300, so start = 8 and end = 3, and the union test enables slots 1 to 3 and 8
                    // to 10. For sections of 1000 or more the piles stay unchanged, start is 1 and
                    // end is 10, so every slot is enabled.
                    SituationTypeFormIndex index = new SituationTypeFormIndex(degree.getDetailId(), i + 1, startPile <= endPile ? i + 1 >= start && i + 1 <= end : i + 1 >= start || i + 1 <= end);
                    formIndexList.add(index);
                }
                SituationTypeForm form = new SituationTypeForm(degree.getDegreeTypeId(), child.getDamageTypeId(), majorTypeId, formIndexList);
                dataList.add(form);
            }
        }
        // If childTypeList is null, the getter yields an empty list, the loops do nothing, and an
        // empty but non-null form list is stored.
        setTypeFormList(dataList);
    }

    /**
     * 将原先的分布位置转换为表单
     *
     * @param startPile 起始桩号
     * @param endPile   结束桩号
     */
    public void sortInfoTypeForm(int startPile, int endPile) {
        // Uses the same slot-range calculation as sortTypeForm, and the two copies have to be kept
        // in step.
        int start = 1, end = 10;
        if (endPile - startPile < 1000) {
            startPile = startPile % 1000;
            endPile = endPile % 1000;
            if (endPile == 0)
                endPile = 1000;
            start = startPile == 0 ? 1 : startPile / 100;
            if (endPile % 100 == 0)
                end = endPile / 100;
            else
                end = endPile / 100 + 1;
        }
        List<SituationTypeForm> dataList = new ArrayList<>();
        for (SituationTypeChild child : getChildTypeList()) {
            for (SituationTypeDegree degree : child.getChildTypeList()) {
                List<SituationTypeFormIndex> formIndexList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    SituationTypeFormIndex index = new SituationTypeFormIndex(degree.getDetailId(), i + 1, startPile <= endPile ? i + 1 >= start && i + 1 <= end : i + 1 >= start || i + 1 <= end);
                    formIndexList.add(index);
                }
                // Each stored position replaces the default slot at indexNo - 1, keeping its
                // meters value and recomputing enable with the same range test. indexNo must be
                // between 1 and 10, or set throws IndexOutOfBoundsException. A repeated indexNo
                // overwrites the earlier entry.
                for (SituationTypeInfoIndex it : degree.getInfoDetailList()) {
                    SituationTypeFormIndex index = new SituationTypeFormIndex(degree.getDetailId(), it.getIndexNo(), it.getMeters(), startPile <= endPile ? it.getIndexNo() >= start && it.getIndexNo() <= end : it.getIndexNo() >= start || it.getIndexNo() <= end);
                    formIndexList.set(it.getIndexNo() - 1, index);
                }
                SituationTypeForm form = new SituationTypeForm(degree.getDegreeTypeId(), child.getDamageTypeId(), majorTypeId, formIndexList);
                dataList.add(form);
            }
        }
        setTypeFormList(dataList);
    }

    public List<SituationTypeForm> getTypeFormList() {
        return typeFormList == null ? new ArrayList() : typeFormList;
    }

    public void setTypeFormList(List<SituationTypeForm> typeFormList) {
        this.typeFormList = typeFormList;
    }

    public int getMajorTypeId() {
        return majorTypeId;
    }

    public void setMajorTypeId(int majorTypeId) {
        this.majorTypeId = majorTypeId;
    }

    public String getMajorTypeName() {
        return majorTypeName == null ? "" : majorTypeName;
    }

    public void setMajorTypeName(String majorTypeName) {
        this.majorTypeName = majorTypeName;
    }

    public List<SituationTypeChild> getChildTypeList() {
        return childTypeList == null ? new ArrayList() : childTypeList;
    }

    public void setChildTypeList(List<SituationTypeChild> childTypeList) {
        this.childTypeList = childTypeList;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public SituationType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only majorTypeId, majorTypeName, childTypeList and isOpen cross the Parcel, in this
        // order, matching the Parcel constructor below.
        dest.writeInt(this.majorTypeId);
        dest.writeString(this.majorTypeName);
        dest.writeTypedList(this.childTypeList);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }

    protected SituationType(Parcel in) {
        this.majorTypeId = in.readInt();
        this.majorTypeName = in.readString();
        this.childTypeList = in.createTypedArrayList(SituationTypeChild.CREATOR);
        this.isOpen = in.readByte() != 0;
    }

    /**
     * Decides from the first degree of the first child only. The result is true when no such
     * degree exists; otherwise it is true exactly when that degree has a non-null unitDeduction.
     * Other children and degrees are never inspected.
     */
    public boolean isUnitDeduction() {
        if (getChildTypeList().isEmpty() || getChildTypeList().get(0).getChildTypeList().isEmpty())
            return true;
        return getChildTypeList().get(0).getChildTypeList().get(0).getUnitDeduction() != null;
    }

    public static final Creator<SituationType> CREATOR = new Creator<SituationType>() {
        @Override
        public SituationType createFromParcel(Parcel source) {
            return new SituationType(source);
        }

        @Override
        public SituationType[] newArray(int size) {
            return new SituationType[size];
        }
    };
}
