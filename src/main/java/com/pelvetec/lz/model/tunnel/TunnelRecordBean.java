/*
 * Holds one tunnel record (identity, area, road, pile and unit text, a nested tunnel entity and a
 * list of damage forms) and carries it between Android components as a Parcel. Text getters and
 * the damage-list getter turn null into empty values, but the Parcel code writes the raw fields,
 * so nulls survive a round trip. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.pelvetec.lz.model.tunnel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TunnelRecordBean implements Parcelable {

    private String tunnelLength; //隧道长度
    private String recordPerson; //记录人
    private int id;
    private int areaid;
    private String townName;
    private String tunnelName;
    private String tunnelCode; //隧道编码
    private String examineTime; //检查时间
    private String rdPathCode;
    private String rdPathName;
    private String tunnelPile;
    private String maintainUnit;
    private TunnelInfoBean recordEntity; //隧道
    /**
     * May stay null; read it through getDiseasePart, which substitutes an empty list.
     */
    private List<TunnelDamageForm> diseasePart;
    /**
     * Calls sortSelect on each damage form in list order; with no list set it loops over an empty
     * list and changes nothing.
     */
    public void sortSelect() {
        for (TunnelDamageForm tunnelDamageForm : getDiseasePart()) {
            tunnelDamageForm.sortSelect();
        }
    }
    public String getTunnelLength() {
        return tunnelLength == null ? "" : tunnelLength;
    }

    public void setTunnelLength(String tunnelLength) {
        this.tunnelLength = tunnelLength;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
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

    public String getTunnelName() {
        return tunnelName == null ? "" : tunnelName;
    }

    public void setTunnelName(String tunnelName) {
        this.tunnelName = tunnelName;
    }

    public String getTunnelCode() {
        return tunnelCode == null ? "" : tunnelCode;
    }

    public void setTunnelCode(String tunnelCode) {
        this.tunnelCode = tunnelCode;
    }

    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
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

    public String getTunnelPile() {
        return tunnelPile == null ? "" : tunnelPile;
    }

    public void setTunnelPile(String tunnelPile) {
        this.tunnelPile = tunnelPile;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public TunnelInfoBean getRecordEntity() {
        return recordEntity;
    }

    public void setRecordEntity(TunnelInfoBean recordEntity) {
        this.recordEntity = recordEntity;
    }

    public List<TunnelDamageForm> getDiseasePart() {
        // When the field is null this returns a new empty list each call, so items added to it are
        // not stored; use setDiseasePart to attach a list.
        return diseasePart == null ? new ArrayList<>() : diseasePart;
    }

    public void setDiseasePart(List<TunnelDamageForm> diseasePart) {
        this.diseasePart = diseasePart;
    }

    /**
     * All fields start null or zero, and the text getters then return "".
     */
    public TunnelRecordBean() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, areaid, townName, recordPerson, tunnelName, tunnelLength and so
        // on, not the declaration order; the Parcel constructor reads in exactly this order, and
        // moving one line on either side shifts every later value into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.recordPerson);
        dest.writeString(this.tunnelName);
        dest.writeString(this.tunnelLength);
        dest.writeString(this.tunnelCode);
        dest.writeString(this.examineTime);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.tunnelPile);
        dest.writeString(this.maintainUnit);
        // A null entity is written as null and read back as null.
        dest.writeParcelable(this.recordEntity, flags);
        // A null list is written as a null marker, so the reader gets null rather than an empty
        // list.
        dest.writeTypedList(this.diseasePart);
    }

    protected TunnelRecordBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.recordPerson = in.readString();
        this.tunnelName = in.readString();
        this.tunnelLength = in.readString();
        this.tunnelCode = in.readString();
        this.examineTime = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.tunnelPile = in.readString();
        this.maintainUnit = in.readString();
        // The class loader of TunnelInfoBean is passed so the nested object's Creator can be found
        // when it is rebuilt.
        this.recordEntity = in.readParcelable(TunnelInfoBean.class.getClassLoader());
        this.diseasePart = in.createTypedArrayList(TunnelDamageForm.CREATOR);
    }

    /**
     * Android uses this Creator to rebuild records from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<TunnelRecordBean> CREATOR = new Parcelable.Creator<TunnelRecordBean>() {
        @Override
        public TunnelRecordBean createFromParcel(Parcel source) {
            return new TunnelRecordBean(source);
        }

        @Override
        public TunnelRecordBean[] newArray(int size) {
            return new TunnelRecordBean[size];
        }
    };
}
