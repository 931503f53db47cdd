/*
 * Carries a culvert browse record across Android components as a Parcelable: id, areaid and six
 * text fields such as townName, classMaster and creatTime. writeToParcel and the protected Parcel
 * constructor walk the fields in one shared order, two ints then six strings, because a Parcel is
 * read back by position. CREATOR calls that constructor to rebuild instances. The text getters
 * turn null into "", while the stored fields and the parcel keep null.
 */
package com.pelvetec.lz.model.culvert;

import android.os.Parcel;
import android.os.Parcelable;

public class CulvertBrowseBean implements Parcelable {
    /**
     * id and areaid are primitive ints. They default to 0 when unset and go through writeInt, so
     * neither can carry null.
     */
    private int id;
    private int areaid;
    private String townName;
    private String classMaster;
    private String examinePerson;
    private String recordPerson;
    private String creatTime;
    private String maintainUnit;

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
        // If townName was never set, or was set to null, this returns "" instead of null.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change here needs the matching change in the Parcel constructor. Swapping two
        // writeString calls would silently swap the values, since both slots are strings and
        // nothing checks them.
        dest.writeInt(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.classMaster);
        dest.writeString(this.examinePerson);
        dest.writeString(this.recordPerson);
        dest.writeString(this.creatTime);
        dest.writeString(this.maintainUnit);
    }

    public CulvertBrowseBean() {
    }

    protected CulvertBrowseBean(Parcel in) {
        // These reads mirror writeToParcel step for step: id, areaid, then townName through
        // maintainUnit.
        this.id = in.readInt();
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.classMaster = in.readString();
        this.examinePerson = in.readString();
        this.recordPerson = in.readString();
        this.creatTime = in.readString();
        this.maintainUnit = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays of the bean.
     */
    public static final Parcelable.Creator<CulvertBrowseBean> CREATOR = new Parcelable.Creator<CulvertBrowseBean>() {
        @Override
        public CulvertBrowseBean createFromParcel(Parcel source) {
            return new CulvertBrowseBean(source);
        }

        @Override
        public CulvertBrowseBean[] newArray(int size) {
            return new CulvertBrowseBean[size];
        }
    };
}
