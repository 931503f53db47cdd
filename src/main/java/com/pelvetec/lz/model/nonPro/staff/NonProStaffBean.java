/*
 * Holds one personnel record as a Parcelable so it can pass between Android components: three
 * nullable Integer ids and eleven String fields, each behind a getter and setter. String getters
 * turn null into an empty string, while the Integer getters pass null straight through.
 * writeToParcel and the Parcel constructor move the fourteen fields in one fixed order, and
 * CREATOR links that constructor to the Parcelable machinery, so the two sequences must always
 * change together.
 */
package com.pelvetec.lz.model.nonPro.staff;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 非工程 ——人员管理
 */
public class NonProStaffBean implements Parcelable {

    /**
     * Boxed Integer rather than int, so an unset id stays null; writeValue in writeToParcel keeps
     * that null across a parcel round trip.
     */
    private Integer id;
    private Integer areaid;
    private Integer userId;
    private String laypeopleEnterpriseName;
    private String enterprisePersonnelName;
    private String identityCard;
    private String identityCardAddress;
    private String phoneNumber;
    private String vaccineNum;
    private String lastTimeNucleic;
    private String remark;
    private String fillPerson;
    private String fillTime;
    private String createTime;

    /**
     * May return null, as may the other two Integer getters; a caller that unboxes the result into
     * an int would throw NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLaypeopleEnterpriseName() {
        // Every String getter in this class swaps null for an empty string, so callers can display
        // it directly; the field itself stays null and is parcelled as null.
        return laypeopleEnterpriseName == null ? "" : laypeopleEnterpriseName;
    }

    public void setLaypeopleEnterpriseName(String laypeopleEnterpriseName) {
        this.laypeopleEnterpriseName = laypeopleEnterpriseName;
    }

    public String getEnterprisePersonnelName() {
        return enterprisePersonnelName == null ? "" : enterprisePersonnelName;
    }

    public void setEnterprisePersonnelName(String enterprisePersonnelName) {
        this.enterprisePersonnelName = enterprisePersonnelName;
    }

    public String getIdentityCard() {
        return identityCard == null ? "" : identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardAddress() {
        return identityCardAddress == null ? "" : identityCardAddress;
    }

    public void setIdentityCardAddress(String identityCardAddress) {
        this.identityCardAddress = identityCardAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVaccineNum() {
        return vaccineNum == null ? "" : vaccineNum;
    }

    public void setVaccineNum(String vaccineNum) {
        this.vaccineNum = vaccineNum;
    }

    public String getLastTimeNucleic() {
        return lastTimeNucleic == null ? "" : lastTimeNucleic;
    }

    public void setLastTimeNucleic(String lastTimeNucleic) {
        this.lastTimeNucleic = lastTimeNucleic;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFillPerson() {
        return fillPerson == null ? "" : fillPerson;
    }

    public void setFillPerson(String fillPerson) {
        this.fillPerson = fillPerson;
    }

    public String getFillTime() {
        return fillTime == null ? "" : fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag ahead of each Integer, which lets a null be written and
        // read back as null; the order here must match the reads in the Parcel constructor field
        // by field.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeValue(this.userId);
        dest.writeString(this.laypeopleEnterpriseName);
        dest.writeString(this.enterprisePersonnelName);
        dest.writeString(this.identityCard);
        dest.writeString(this.identityCardAddress);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.vaccineNum);
        dest.writeString(this.lastTimeNucleic);
        dest.writeString(this.remark);
        dest.writeString(this.fillPerson);
        dest.writeString(this.fillTime);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves every field null, so the Integer getters return null and the String getters return
     * empty strings until setters run.
     */
    public NonProStaffBean() {
    }

    protected NonProStaffBean(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote; if the two sequences drift apart,
        // values land in the wrong fields or the Integer casts fail.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.laypeopleEnterpriseName = in.readString();
        this.enterprisePersonnelName = in.readString();
        this.identityCard = in.readString();
        this.identityCardAddress = in.readString();
        this.phoneNumber = in.readString();
        this.vaccineNum = in.readString();
        this.lastTimeNucleic = in.readString();
        this.remark = in.readString();
        this.fillPerson = in.readString();
        this.fillTime = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * hands off to the protected constructor.
     */
    public static final Parcelable.Creator<NonProStaffBean> CREATOR = new Parcelable.Creator<NonProStaffBean>() {
        @Override
        public NonProStaffBean createFromParcel(Parcel source) {
            return new NonProStaffBean(source);
        }

        @Override
        public NonProStaffBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new NonProStaffBean[size];
        }
    };
}
