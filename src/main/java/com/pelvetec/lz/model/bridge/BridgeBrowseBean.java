/*
 * Carries the details of one bridge or tunnel for viewing and passes them between components as a
 * Parcel. Every field except id and areaid is a String, including creation time, length and width,
 * so no parsing happens here. Most getters turn null into an empty string, but the pile number,
 * length and width getters return the stored value, which may be null. Serialisation writes fields
 * in an order that differs from their declaration order, and the Parcel constructor must follow
 * that write order exactly.
 */
package com.pelvetec.lz.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 桥梁查看实体类
 */
public class BridgeBrowseBean implements Parcelable {


    /**
     * 创建时间
     */
    private String creatTime;

    /**
     * 桥梁图片
     */
    private String bridgePicture;

    /**
     * ID
     */
    private int id;

    /**
     * 乡镇id
     */
    private int areaid;

    /**
     * 乡镇名称
     */
    private String townName;

    /**
     * 乡镇道路编码
     */
    private String rdPathCode;

    /**
     * 乡镇道路名称
     */
    private String rdPathName;

    /**
     * 隧道/桥梁名称
     */
    private String bridgeName;

    /**
     * 隧道/桥梁code
     */
    private String bridgeCode;

    /**
     * 桩号
     */
    private String bridgePile;

    /**
     * 地图坐标
     */
    private String mapAxis;

    /**
     * 位置描述
     */
    private String localtionName;

    /**
     * 维护单位
     */
    private String maintainUnit;

    /**
     * 隧道/桥梁全长
     */
    private String bridgeLength;

    /**
     * 隧道/桥梁宽度
     */
    private String bridgeWidth;

    /**
     * 上部结构
     */
    private String superstructure;

    /**
     * 备注
     */
    private String remark;

    /**
     * Null becomes "" so that callers can hand the result straight to views or string operations.
     * The stored field is left unchanged.
     */
    public String getBridgePicture() {
        return bridgePicture == null ? "" : bridgePicture;
    }

    public void setBridgePicture(String bridgePicture) {
        this.bridgePicture = bridgePicture;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getLocaltionName() {
        return localtionName == null ? "" : localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public String getCreatTime() {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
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

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getBridgeName() {
        return bridgeName == null ? "" : bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getBridgeCode() {
        return bridgeCode == null ? "" : bridgeCode;
    }

    public void setBridgeCode(String bridgeCode) {
        this.bridgeCode = bridgeCode;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    /**
     * Unlike most getters here, bridgePile, bridgeLength and bridgeWidth are returned as stored. A
     * caller gets null when the value was never set or was parceled as null.
     */
    public String getBridgePile() {
        return bridgePile;
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getBridgeLength() {
        return bridgeLength;
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getBridgeWidth() {
        return bridgeWidth;
    }

    public void setBridgeWidth(String bridgeWidth) {
        this.bridgeWidth = bridgeWidth;
    }

    public String getSuperstructure() {
        return superstructure == null ? "" : superstructure;
    }

    public void setSuperstructure(String superstructure) {
        this.superstructure = superstructure;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BridgeBrowseBean() {
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id and areaid first, then the strings. creatTime and bridgePicture come last even
     * though they are declared first. A new field therefore has to be appended here and in the
     * Parcel constructor at the same position, regardless of where it is declared.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        dest.writeString(this.bridgePile);
        dest.writeString(this.mapAxis);
        // localtionName sits between mapAxis and maintainUnit both here and in the Parcel
        // constructor. All of these are plain strings, so swapping two writes here alone would
        // silently swap their values on the reading side.
        dest.writeString(this.localtionName);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.bridgeLength);
        dest.writeString(this.bridgeWidth);
        dest.writeString(this.superstructure);
        dest.writeString(this.remark);
        dest.writeString(this.creatTime);
        dest.writeString(this.bridgePicture);
    }

    /**
     * Reads each value in write order. readString returns null for a null written by writeString,
     * so unset strings stay null after the round trip.
     */
    protected BridgeBrowseBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.bridgePile = in.readString();
        this.mapAxis = in.readString();
        this.localtionName = in.readString();
        this.maintainUnit = in.readString();
        this.bridgeLength = in.readString();
        this.bridgeWidth = in.readString();
        this.superstructure = in.readString();
        this.remark = in.readString();
        this.creatTime = in.readString();
        this.bridgePicture = in.readString();
    }

    /**
     * Lookup point the platform uses for unparceling. createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<BridgeBrowseBean> CREATOR = new Parcelable.Creator<BridgeBrowseBean>() {
        @Override
        public BridgeBrowseBean createFromParcel(Parcel source) {
            return new BridgeBrowseBean(source);
        }

        @Override
        public BridgeBrowseBean[] newArray(int size) {
            // Returns an array of the requested length with null slots, to be filled by the
            // caller.
            return new BridgeBrowseBean[size];
        }
    };
}
