/*
 * Describes one severity level of a damage type: its ids, name, weight, unit, an optional
 * unitDeduction and the positions already recorded for it. SituationType reads detailId and
 * degreeTypeId from it to build form slots, uses infoDetailList to prefill them, and tests
 * unitDeduction for null. getPickByList adapts a list of degrees into picker entries. The
 * Parcelable methods copy all seven fields in a fixed order.
 */
package com.pelvetec.lz.model.dailyInspect;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

public class SituationTypeDegree implements Parcelable {

    private int degreeTypeId;
    private String degreeTypeName;
    private int detailId;
    private Double weight;
    /**
     * Only its presence, not its value, is what SituationType.isUnitDeduction checks.
     */
    private Double unitDeduction;
    private String unit;
    /**
     * Stored positions for this degree; SituationType.sortInfoTypeForm places each one into the
     * slot matching its indexNo.
     */
    private List<SituationTypeInfoIndex> infoDetailList;

    /**
     * Builds one PickerDataBean per degree in list order, passing detailId and the name twice.
     * Fields are read directly, so a null name is passed as null rather than the empty string the
     * getter would give. A null list throws NullPointerException.
     */
    public static List<PickerDataBean> getPickByList(List<SituationTypeDegree> list) {
        List<PickerDataBean> dataList = new ArrayList<>();
        for (SituationTypeDegree it : list)
            dataList.add(new PickerDataBean(it.detailId, it.degreeTypeName, it.degreeTypeName));
        return dataList;
    }

    public List<SituationTypeInfoIndex> getInfoDetailList() {
        return infoDetailList == null ? new ArrayList() : infoDetailList;
    }

    public void setInfoDetailList(List<SituationTypeInfoIndex> infoDetailList) {
        this.infoDetailList = infoDetailList;
    }

    public int getDegreeTypeId() {
        return degreeTypeId;
    }

    public void setDegreeTypeId(int degreeTypeId) {
        this.degreeTypeId = degreeTypeId;
    }

    public String getDegreeTypeName() {
        return degreeTypeName == null ? "" : degreeTypeName;
    }

    public void setDegreeTypeName(String degreeTypeName) {
        this.degreeTypeName = degreeTypeName;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getUnitDeduction() {
        return unitDeduction;
    }

    public void setUnitDeduction(Double unitDeduction) {
        this.unitDeduction = unitDeduction;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public SituationTypeDegree() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.degreeTypeId);
        dest.writeString(this.degreeTypeName);
        dest.writeInt(this.detailId);
        // The boxed Doubles are written with writeValue so that null survives the round trip, and
        // the constructor below must read them in this same order.
        dest.writeValue(this.weight);
        dest.writeValue(this.unitDeduction);
        dest.writeString(this.unit);
        dest.writeTypedList(this.infoDetailList);
    }

    protected SituationTypeDegree(Parcel in) {
        this.degreeTypeId = in.readInt();
        this.degreeTypeName = in.readString();
        this.detailId = in.readInt();
        this.weight = (Double) in.readValue(Double.class.getClassLoader());
        this.unitDeduction = (Double) in.readValue(Double.class.getClassLoader());
        this.unit = in.readString();
        this.infoDetailList = in.createTypedArrayList(SituationTypeInfoIndex.CREATOR);
    }

    public static final Creator<SituationTypeDegree> CREATOR = new Creator<SituationTypeDegree>() {
        @Override
        public SituationTypeDegree createFromParcel(Parcel source) {
            return new SituationTypeDegree(source);
        }

        @Override
        public SituationTypeDegree[] newArray(int size) {
            return new SituationTypeDegree[size];
        }
    };
}
