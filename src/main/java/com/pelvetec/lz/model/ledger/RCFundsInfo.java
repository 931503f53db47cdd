/*
 * Holds one funding entry, meaning area, type code, year, pile range, distance, surface, lane,
 * fund amount and an optional subtotal, and passes it between Android components as a Parcelable.
 * Two static helpers map the int type code to a string resource and back, and both compare against
 * the same three resources. The parcel order differs from the field declaration order. Only the
 * exact match between writeToParcel and the Parcel constructor matters.
 */
package com.pelvetec.lz.model.ledger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class RCFundsInfo implements Parcelable {

    private int id;
    private int areaid;
    private String areaName;
    /**
     * Primitive int, so an entry whose type was never set holds 0, which getTypeStr maps to "".
     */
    private int type;//1预防性养护；2修复养护；3拆除重建
    private String name;
    private int year;
    private String rdPathCode;
    /**
     * startPile and endPile are boxed so an absent pile stays null. writeValue and readValue carry
     * that null through the parcel, and callers must check before unboxing.
     */
    private Integer startPile;
    private Integer endPile;
    private int distance;
    private String surfaceType;//沥青/水泥/碎石....
    private String upDown;
    private String lane;
    private double fund;
    private String remark;
    /**
     * Boxed and null until set, unlike fund, which is a primitive and defaults to 0.0.
     */
    private Double subTotal;

    /**
     * Maps 1, 2 and 3 to their string resources through CommonUtils.getResString. Any other value,
     * including the default 0, yields "" rather than throwing.
     */
    public static String getTypeStr(int type) {
        switch (type) {
            case 1:
                return CommonUtils.getResString(R.string.preventive_maintenance);//预防性养护
            case 2:
                return CommonUtils.getResString(R.string.repair_and_maintenance);//修复养护
            case 3:
                return CommonUtils.getResString(R.string.demolish_and_rebuild);//拆除重建
            default:
                return "";
        }
    }
    /**
     * Reverses getTypeStr by an exact, case-sensitive equals against the same three resources, so
     * getTypeStrToInt(getTypeStr(2)) returns 2. Null, "" and any unmatched text return null, for
     * example getTypeStrToInt(getTypeStr(4)). The boxed result must be checked before it is passed
     * to setType(int), because unboxing null throws NullPointerException.
     */
    public static Integer getTypeStrToInt(String valueStr) {
        if(TextUtils.isEmpty(valueStr)){
            return null;
        }

        if(valueStr.equals(CommonUtils.getResString(R.string.preventive_maintenance))){
            return 1;//预防性养护

        }else if(valueStr.equals(CommonUtils.getResString(R.string.repair_and_maintenance))){
            return 2;//修复养护

        }else if(valueStr.equals(CommonUtils.getResString(R.string.demolish_and_rebuild))){
            return 3;//拆除重建

        }else {
            return null;
        }
    }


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

    public String getAreaName() {
        return areaName == null ? "" : areaName;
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

        return name == null ? "" : name;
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
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public Integer getStartPile() {
        return startPile;
    }

    public void setStartPile(Integer startPile) {
        this.startPile = startPile;
    }

    public Integer getEndPile() {
        return endPile;
    }

    public void setEndPile(Integer endPile) {
        this.endPile = endPile;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getSurfaceType() {
        return surfaceType == null ? "" : surfaceType;
    }

    public void setSurfaceType(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public String getUpDown() {
        return upDown == null ? "" : upDown;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }

    public String getLane() {
        return lane == null ? "" : lane;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }

    public double getFund() {
        return fund;
    }

    public void setFund(double fund) {
        this.fund = fund;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public RCFundsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes year before name and type after rdPathCode, which differs from the field order.
        // The constructor mirrors this sequence. A change must be made in both places, or later
        // fields will be read from the wrong slots.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.areaName);
        dest.writeInt(this.year);
        dest.writeString(this.name);
        dest.writeString(this.rdPathCode);
        dest.writeInt(this.type);
        dest.writeValue(this.startPile);
        dest.writeValue(this.endPile);
        dest.writeInt(this.distance);
        dest.writeString(this.surfaceType);
        dest.writeString(this.upDown);
        dest.writeString(this.lane);
        dest.writeDouble(this.fund);
        dest.writeString(this.remark);
        dest.writeValue(this.subTotal);
    }

    protected RCFundsInfo(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.year = in.readInt();
        this.name = in.readString();
        this.rdPathCode = in.readString();
        this.type = in.readInt();
        // Each pile is cast from readValue's Object, and a null written above is read back as
        // null.
        this.startPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endPile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = in.readInt();
        this.surfaceType = in.readString();
        this.upDown = in.readString();
        this.lane = in.readString();
        this.fund = in.readDouble();
        this.remark = in.readString();
        this.subTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray gives typed arrays
     * for unparceled arrays and lists.
     */
    public static final Parcelable.Creator<RCFundsInfo> CREATOR = new Parcelable.Creator<RCFundsInfo>() {
        @Override
        public RCFundsInfo createFromParcel(Parcel source) {
            return new RCFundsInfo(source);
        }

        @Override
        public RCFundsInfo[] newArray(int size) {
            return new RCFundsInfo[size];
        }
    };
}
