/*
 * Holds one bridge's flood-monitoring record and passes it between Android components as a
 * Parcelable. The record covers area, town and village, location and coordinates, supervision
 * contacts, twelve code strings and a list of BridgeFloodDeviceBean entries. String getters turn
 * null into "" and the device-list getter turns null into a new empty list, so display code can
 * read any field without null checks. Setters store values as given. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, because a Parcel carries no field
 * names. Android rebuilds instances through CREATOR.
 */
package com.pelvetec.lz.model.bridge.flood;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BridgeFloodInfoBean implements Parcelable {
    /**
     * Primitive ints, so an unset id or areaid reads as 0 rather than null; both are parcelled
     * with writeInt ahead of every string.
     */
    private int id;
    private int areaid;
    private String areaName;
    /**
     * 乡镇编码
     */
    private String townCode;
    private String townName;
    /**
     * 村镇名
     */
    private String villageName;
    /**
     * 桥梁位置
     */
    private String location;

    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * mapAxis地图坐标
     */
    private String mapAxis;
    /**
     * 漫水类型
     */
    private String submersibleType;
    /**
     * 监督单位
     */
    private String superviUnit;
    /**
     * 监督人员
     */
    private String superviPerson;
    /**
     * 联系电话
     */
    private String phoneNum;
    /**
     * Twelve plain string fields, parcelled in order code01 through code012 right after phoneNum;
     * like the other strings, their getters return "" for null.
     */
    private String code01;
    private String code02;
    private String code03;
    private String code04;
    private String code05;
    private String code06;
    private String code07;
    private String code08;
    private String code09;
    private String code010;
    private String code011;
    private String code012;
    /**
     * 桥梁名称
     */
    private String bridgeName;
    /**
     * 桥梁编号
     */
    private String bridgeCode;
    /**
     * Stays null until a setter or the Parcel constructor fills it; the getter hides that null
     * from callers.
     */
    private List<BridgeFloodDeviceBean> roadSubmersibleEquipEntities;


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
        // Returns "" in place of null so callers can show or compare the value directly; every
        // String getter in this class follows the same pattern.
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getVillageName() {
        return villageName == null ? "" : villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getSubmersibleType() {
        return submersibleType == null ? "" : submersibleType;
    }

    public void setSubmersibleType(String submersibleType) {
        this.submersibleType = submersibleType;
    }

    public String getSuperviUnit() {
        return superviUnit == null ? "" : superviUnit;
    }

    public void setSuperviUnit(String superviUnit) {
        this.superviUnit = superviUnit;
    }

    public String getSuperviPerson() {
        return superviPerson == null ? "" : superviPerson;
    }

    public void setSuperviPerson(String superviPerson) {
        this.superviPerson = superviPerson;
    }

    public String getPhoneNum() {
        return phoneNum == null ? "" : phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCode01() {
        return code01 == null ? "" : code01;

    }

    public void setCode01(String code01) {
        this.code01 = code01;
    }

    public String getCode02() {
        return code02 == null ? "" : code02;

    }

    public void setCode02(String code02) {
        this.code02 = code02;
    }

    public String getCode03() {
        return code03 == null ? "" : code03;

    }

    public void setCode03(String code03) {
        this.code03 = code03;
    }

    public String getCode04() {
        return code04 == null ? "" : code04;

    }

    public void setCode04(String code04) {
        this.code04 = code04;
    }

    public String getCode05() {
        return code05 == null ? "" : code05;

    }

    public void setCode05(String code05) {
        this.code05 = code05;
    }

    public String getCode06() {
        return code06 == null ? "" : code06;

    }

    public void setCode06(String code06) {
        this.code06 = code06;
    }

    public String getCode07() {
        return code07 == null ? "" : code07;

    }

    public void setCode07(String code07) {
        this.code07 = code07;
    }

    public String getCode08() {
        return code08 == null ? "" : code08;

    }

    public void setCode08(String code08) {
        this.code08 = code08;
    }

    public String getCode09() {
        return code09 == null ? "" : code09;

    }

    public void setCode09(String code09) {
        this.code09 = code09;
    }

    public String getCode010() {
        return code010 == null ? "" : code010;

    }

    public void setCode010(String code010) {
        this.code010 = code010;
    }

    public String getCode011() {
        return code011 == null ? "" : code011;

    }

    public void setCode011(String code011) {
        this.code011 = code011;
    }

    public String getCode012() {
        return code012 == null ? "" : code012;

    }

    public void setCode012(String code012) {
        this.code012 = code012;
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

    public List<BridgeFloodDeviceBean> getRoadSubmersibleEquipEntities() {
        // A null field yields a fresh ArrayList on each call, so items added to that returned list
        // are not kept in the bean; only a list already stored through the setter is returned live
        // and can be changed through this getter.
        return roadSubmersibleEquipEntities == null ? new ArrayList<>() : roadSubmersibleEquipEntities;
    }

    public void setRoadSubmersibleEquipEntities(List<BridgeFloodDeviceBean> roadSubmersibleEquipEntities) {
        this.roadSubmersibleEquipEntities = roadSubmersibleEquipEntities;
    }

    @Override
    public int describeContents() {
        // 0 means no content flags: no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the two ints, then the strings from areaName to
        // bridgeCode, then the device list. Adding, removing or reordering a field here needs the
        // same change in the Parcel constructor, or every later value lands in the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        // Writes raw fields rather than getters, so a null string stays null after the round trip
        // and still reads as "" through its getter.
        dest.writeString(this.areaName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.villageName);
        dest.writeString(this.location);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.mapAxis);
        dest.writeString(this.submersibleType);
        dest.writeString(this.superviUnit);
        dest.writeString(this.superviPerson);
        dest.writeString(this.phoneNum);
        dest.writeString(this.code01);
        dest.writeString(this.code02);
        dest.writeString(this.code03);
        dest.writeString(this.code04);
        dest.writeString(this.code05);
        dest.writeString(this.code06);
        dest.writeString(this.code07);
        dest.writeString(this.code08);
        dest.writeString(this.code09);
        dest.writeString(this.code010);
        dest.writeString(this.code011);
        dest.writeString(this.code012);
        dest.writeString(this.bridgeName);
        dest.writeString(this.bridgeCode);
        // Each element is written by its own writeToParcel; a null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.roadSubmersibleEquipEntities);
    }

    /**
     * Leaves every field at its default (0 or null) for callers that fill the bean through
     * setters.
     */
    public BridgeFloodInfoBean() {
    }

    /**
     * Reads the values in exactly the sequence writeToParcel wrote them, int by int and string by
     * string.
     */
    protected BridgeFloodInfoBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.areaName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.villageName = in.readString();
        this.location = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.mapAxis = in.readString();
        this.submersibleType = in.readString();
        this.superviUnit = in.readString();
        this.superviPerson = in.readString();
        this.phoneNum = in.readString();
        this.code01 = in.readString();
        this.code02 = in.readString();
        this.code03 = in.readString();
        this.code04 = in.readString();
        this.code05 = in.readString();
        this.code06 = in.readString();
        this.code07 = in.readString();
        this.code08 = in.readString();
        this.code09 = in.readString();
        this.code010 = in.readString();
        this.code011 = in.readString();
        this.code012 = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        // Rebuilds each device through BridgeFloodDeviceBean.CREATOR; the result is null if a null
        // list was written.
        this.roadSubmersibleEquipEntities = in.createTypedArrayList(BridgeFloodDeviceBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to restore a bean and newArray to allocate typed arrays,
     * which start filled with nulls.
     */
    public static final Creator<BridgeFloodInfoBean> CREATOR = new Creator<BridgeFloodInfoBean>() {
        @Override
        public BridgeFloodInfoBean createFromParcel(Parcel source) {
            return new BridgeFloodInfoBean(source);
        }

        @Override
        public BridgeFloodInfoBean[] newArray(int size) {
            return new BridgeFloodInfoBean[size];
        }
    };
}
