/*
 * Holds one bridge-funding ledger entry as a Parcelable: area, fund type code, bridge identifiers
 * and grades, span length, fund amount and subtotal. The static getTypeStr and getTypeStrToInt
 * convert between type codes 1 to 3 and their resource labels in both directions. This lets a type
 * chosen by its label be stored as an int and shown again. String getters turn null into "", and
 * the Parcel constructor reads fields in the order writeToParcel writes them, which CREATOR relies
 * on.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class BridgeFundsInfo implements Parcelable {
    /**
     * Maps the code to its label through CommonUtils.getResString. Codes outside 1 to 3, including
     * the default 0, fall through the switch and return "".
     */
    public static String getTypeStr(int type) {
        switch (type) {
            case 1:
                return CommonUtils.getResString(R.string.preventive_maintenance);
            case 2:
                return CommonUtils.getResString(R.string.repair_and_maintenance);
            case 3:
                return CommonUtils.getResString(R.string.demolish_and_rebuild);
        }
        return "";
    }

    /**
     * This is the inverse of getTypeStr, matching by exact equals against each label, so
     * getTypeStrToInt(getTypeStr(2)) gives 2. Null, empty or unmatched text returns null, so
     * getTypeStr(0) maps back to null, not 0. The Integer result must be null-checked before it is
     * unboxed into the int type field, or a NullPointerException follows.
     */
    public static Integer getTypeStrToInt(String typeStr) {
        if (TextUtils.isEmpty(typeStr))
            return null;
        if (typeStr.equals(CommonUtils.getResString(R.string.preventive_maintenance)))
            return 1;
        if (typeStr.equals(CommonUtils.getResString(R.string.repair_and_maintenance)))
            return 2;
        if (typeStr.equals(CommonUtils.getResString(R.string.demolish_and_rebuild)))
            return 3;
        return null;
    }

    /**
     * id
     */
    private int id;
    /**
     * areaid
     */
    private int areaid;
    /**
     * areaName
     */
    private String areaName;
    /**
     * 资金类别（1：农村公路桥梁预防性养护工程;2：农村公路桥梁修缮;3：农村公路危桥拆除重建）
     */
    private int type;
    /**
     * 桥梁名
     */
    private String name;
    /**
     * 年份
     */
    private int year;
    /**
     * 通道编码
     */
    private String rdPathCode;
    /**
     * 桥梁编码
     */
    private String rdBridgeCode;
    /**
     * 桥梁名
     */
    private String rdBridgeName;
    /**
     * 技术等级
     */
    private String techGrade;
    /**
     * 桥梁类型
     */
    private String rdBridgeType;
    /**
     * 单跨长
     */
    private int distance;
    /**
     * 结构类型
     */
    private String structureType;
    /**
     * 资金数目
     */
    private double fund;
    /**
     * 技术评定等级
     */
    private String techEvaluateType;
    /**
     * 小计
     */
    private Double subTotal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    /**
     * Returns "" instead of null, as every String getter in this class does; the field itself
     * stays null and is parcelled as null.
     */
    public String getAreaName() {
        return null == areaName ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getRdPathCode() {
        return null == rdPathCode ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdBridgeCode() {
        return null == rdBridgeCode ? "" : rdBridgeCode;
    }

    public void setRdBridgeCode(String rdBridgeCode) {
        this.rdBridgeCode = rdBridgeCode;
    }

    public String getRdBridgeName() {
        return null == rdBridgeName ? "" : rdBridgeName;
    }

    public void setRdBridgeName(String rdBridgeName) {
        this.rdBridgeName = rdBridgeName;
    }

    public String getTechGrade() {
        return null == techGrade ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public String getRdBridgeType() {
        return null == rdBridgeType ? "" : rdBridgeType;
    }

    public void setRdBridgeType(String rdBridgeType) {
        this.rdBridgeType = rdBridgeType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStructureType() {
        return null == structureType ? "" : structureType;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }

    /**
     * fund is a primitive double that defaults to 0.0 and is parcelled with writeDouble. subTotal,
     * by contrast, is a boxed Double that may be null.
     */
    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public String getTechEvaluateType() {
        return null == techEvaluateType ? "" : techEvaluateType;
    }

    public void setTechEvaluateType(String techEvaluateType) {
        this.techEvaluateType = techEvaluateType;
    }

    /**
     * May return null; writeValue and readValue carry that null through the parcel unchanged.
     */
    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Leaves the ints and fund at 0 and the Strings and subTotal at null, so an untouched entry's
     * type 0 shows as "" through getTypeStr.
     */
    public BridgeFundsInfo() {
    }

    /**
     * 0 means the parcelled content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field. Any
        // write added, removed or moved here needs the same change there, or later fields are read
        // into the wrong slots.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.year);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdBridgeCode);
        dest.writeString(this.rdBridgeName);
        dest.writeString(this.techGrade);
        dest.writeString(this.rdBridgeType);
        dest.writeInt(this.distance);
        dest.writeString(this.structureType);
        dest.writeDouble(this.fund);
        dest.writeString(this.techEvaluateType);
        // writeValue is used because subTotal may be null; writeDouble takes a primitive and would
        // unbox a null into a NullPointerException.
        dest.writeValue(this.subTotal);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; within the code shown it is
     * reached through CREATOR.
     */
    protected BridgeFundsInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.year = in.readInt();
        this.rdPathCode = in.readString();
        this.rdBridgeCode = in.readString();
        this.rdBridgeName = in.readString();
        this.techGrade = in.readString();
        this.rdBridgeType = in.readString();
        this.distance = in.readInt();
        this.structureType = in.readString();
        this.fund = in.readDouble();
        this.techEvaluateType = in.readString();
        this.subTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * The Parcelable framework uses this static CREATOR field to rebuild BridgeFundsInfo objects,
     * and null-filled arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<BridgeFundsInfo> CREATOR = new Parcelable.Creator<BridgeFundsInfo>() {
        @Override
        public BridgeFundsInfo createFromParcel(Parcel source) {
            return new BridgeFundsInfo(source);
        }

        @Override
        public BridgeFundsInfo[] newArray(int size) {
            return new BridgeFundsInfo[size];
        }
    };
}
