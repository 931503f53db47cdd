/*
 * Holds one culvert staffing record (town, responsible official, inspector, recorder, owning
 * maintenance unit and creation time) and lets Android pass it between components as a Parcelable.
 * Callers fill it through the no-argument constructor and setters, and CREATOR rebuilds it from a
 * Parcel through the protected constructor. String getters turn a null field into an empty string,
 * so callers can show values without null checks. writeToParcel copies the raw fields, though, so
 * a null stays null across a round trip. The write and read sequences must list the same fields in
 * the same order and types.
 */
package com.pelvetec.lz.model.culvert;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 涵洞人员
 */

public class CulvertPeopleBean implements Parcelable {

    /**
     * classMaster : 镇级负责人
     * examinePerson : 检查人
     * recordPerson : 记录人
     * creatTime : 记录创建时间
     * maintainUnit : 涵洞所属养护单位
     * recordPersonId : 记录人id
     */
    private int id;
    private int areaid;
    private String townName;
    private String classMaster;
    private String examinePerson;
    private String recordPerson;
    private String creatTime;
    private String maintainUnit;
    /**
     * The recorder id is kept as text here, while CulvertRecordBean keeps it as an Integer, so
     * moving the value between the two classes needs a conversion.
     */
    private String recordPersonId;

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
     * Returns an empty string rather than null, as every String getter in this class does, so an
     * empty result cannot tell an unset field from one set to an empty string.
     */
    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getClassMaster() {
        return classMaster == null ? "" : classMaster;
    }

    public void setClassMaster(String classMaster) {
        this.classMaster = classMaster;
    }

    public String getExaminePerson() {
        return examinePerson == null ? "" : examinePerson;
    }

    public void setExaminePerson(String examinePerson) {
        this.examinePerson = examinePerson;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public String getCreatTime() {
        return creatTime == null ? "" : creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }


    public String getRecordPersonId() {
        return recordPersonId == null ? "" : recordPersonId;
    }

    public void setRecordPersonId(String recordPersonId) {
        this.recordPersonId = recordPersonId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two ints and then the seven strings in declaration order. The Parcel constructor
     * reads them back in exactly this sequence, so adding, removing or reordering a field here
     * without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.classMaster);
        dest.writeString(this.examinePerson);
        dest.writeString(this.recordPerson);
        dest.writeString(this.creatTime);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.recordPersonId);
    }

    public CulvertPeopleBean() {
    }

    /**
     * Counterpart of writeToParcel: each read takes the next value in the order it was written,
     * and readString gives back null wherever a null was written.
     */
    protected CulvertPeopleBean(Parcel in) {
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.classMaster = in.readString();
        this.examinePerson = in.readString();
        this.recordPerson = in.readString();
        this.creatTime = in.readString();
        this.maintainUnit = in.readString();
        this.recordPersonId = in.readString();
    }

    /**
     * Lets Android recreate single instances and typed arrays of this bean when it is read out of
     * a Parcel, for example from an Intent or Bundle.
     */
    public static final Parcelable.Creator<CulvertPeopleBean> CREATOR = new Parcelable.Creator<CulvertPeopleBean>() {
        @Override
        public CulvertPeopleBean createFromParcel(Parcel source) {
            return new CulvertPeopleBean(source);
        }

        @Override
        public CulvertPeopleBean[] newArray(int size) {
            return new CulvertPeopleBean[size];
        }
    };
}
