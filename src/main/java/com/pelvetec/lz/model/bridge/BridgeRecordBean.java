/*
 * Holds one bridge inspection record: the bridge's identifying data, the inspector and time, a
 * basic record entity, and the list of per-part damage forms. Parceling nests the entity with
 * writeParcelable and the damage forms with writeTypedList, so each BridgeDamageForm is written by
 * its own writeToParcel in turn. String getters return "" for null, and getStructures returns an
 * empty list for null. getRecordEntity returns the stored object, or null.
 */
package com.pelvetec.lz.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 桥梁检测记录实体类
 */
public class BridgeRecordBean implements Parcelable {

    /**
     * recordPerson
     */
    private String recordPerson;

    /**
     * examineTime
     */
    private String examineTime;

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
     * 检测基本信息
     */
    private BridgeRecordEntity recordEntity;

    /**
     * 检测详情信息
     */
    private List<BridgeDamageForm> structures;

    /**
     * Null becomes "" here and in the other String getters, so views can display the result
     * directly. The stored field stays null.
     */
    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }


    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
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

    public String getBridgePile() {
        return bridgePile == null ? "" : bridgePile;
    }

    public void setBridgePile(String bridgePile) {
        this.bridgePile = bridgePile;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getBridgeLength() {
        return bridgeLength == null ? "" : bridgeLength;
    }

    public void setBridgeLength(String bridgeLength) {
        this.bridgeLength = bridgeLength;
    }

    public String getBridgeWidth() {
        return bridgeWidth == null ? "" : bridgeWidth;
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

    /**
     * May return null when no entity was set or the parcel carried none, so callers must check
     * before reading from it.
     */
    public BridgeRecordEntity getRecordEntity() {
        return recordEntity;
    }

    public void setRecordEntity(BridgeRecordEntity recordEntity) {
        this.recordEntity = recordEntity;
    }

    /**
     * When the field is null, a fresh empty list is returned but not kept, so changes to it do not
     * reach this record. Use setStructures to attach a list.
     */
    public List<BridgeDamageForm> getStructures() {
        return structures == null ? new ArrayList<>() : structures;
    }

    public void setStructures(List<BridgeDamageForm> structures) {
        this.structures = structures;
    }

    public BridgeRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here differs from declaration order: recordPerson follows bridgePile, and
     * examineTime is written last, after the nested entity and list. The Parcel constructor
     * mirrors this exact sequence.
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
        dest.writeString(this.recordPerson);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.bridgeLength);
        dest.writeString(this.bridgeWidth);
        dest.writeString(this.superstructure);
        // writeParcelable stores the class name ahead of the object, so that readParcelable can
        // find BridgeRecordEntity's creator through the given class loader. A null entity is
        // written as null and read back as null.
        dest.writeParcelable(this.recordEntity, flags);
        // Each element is written through BridgeDamageForm.writeToParcel, including its damage
        // type lists. On read, the list is rebuilt with BridgeDamageForm.CREATOR.
        dest.writeTypedList(this.structures);
        dest.writeString(this.examineTime);
    }

    /**
     * Reading follows the write sequence. A field read out of turn would shift every later value;
     * for example, examineTime would be taken from the wrong bytes.
     */
    protected BridgeRecordBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.bridgeName = in.readString();
        this.bridgeCode = in.readString();
        this.bridgePile = in.readString();
        this.recordPerson = in.readString();
        this.maintainUnit = in.readString();
        this.bridgeLength = in.readString();
        this.bridgeWidth = in.readString();
        this.superstructure = in.readString();
        // The class loader lets the parcel resolve BridgeRecordEntity when it reads the stored
        // class name.
        this.recordEntity = in.readParcelable(BridgeRecordEntity.class.getClassLoader());
        this.structures = in.createTypedArrayList(BridgeDamageForm.CREATOR);
        this.examineTime = in.readString();
    }

    /**
     * Entry point the platform uses to rebuild records, for example from an Intent extra.
     */
    public static final Parcelable.Creator<BridgeRecordBean> CREATOR = new Parcelable.Creator<BridgeRecordBean>() {
        @Override
        public BridgeRecordBean createFromParcel(Parcel source) {
            return new BridgeRecordBean(source);
        }

        @Override
        public BridgeRecordBean[] newArray(int size) {
            // Returns an array of the given length with null slots.
            return new BridgeRecordBean[size];
        }
    };
}
