/*
 * Holds one staff record with three nullable numeric ids and nineteen text fields, and makes it
 * Parcelable so it can be passed between Android components. The text getters turn null into an
 * empty string, while the id getters pass null through. writeToParcel and the Parcel constructor
 * must walk the fields in exactly the same order, because a Parcel carries no field names. CREATOR
 * is how the platform reaches that constructor when it rebuilds the object.
 */
package com.pelvetec.lz.model.staffMonth;

import android.os.Parcel;
import android.os.Parcelable;

public class StaffMonthBean implements Parcelable {

    /**
     * The ids stay boxed so an absent value remains null, which is why they are written with
     * writeValue rather than writeInt.
     */
    private Integer id;
    private Integer areaid;
    private Integer userId;
    /**
     * Any text field may hold null; its getter returns "" in that case, so callers never see null
     * through the getters even though the Parcel still carries the null.
     */
    private String practitionerName;
    private String identityCardAddress;
    private String identityCard;
    private String phoneNumber;
    private String driveModel;
    private String practitionerNumber;
    private String practitionerType;
    private String certificateOffice;
    private String certificateValid;
    private String status;
    private String isCertificate;
    private String monthLicense;
    private String dismissSuggest;
    private String enterpriseSuggest;
    private String remark;
    private String createTime;
    private String fillPerson;
    private String fillTime;
    private String fillUnit;

    /**
     * Returns the stored Integer as is, possibly null; unboxing it into an int without a check
     * throws NullPointerException.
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

    public String getPractitionerName() {
        // Null maps to "", so concatenating or displaying a bean that was never filled gives a
        // blank rather than the text null.
        return practitionerName == null ? "" : practitionerName;
    }

    public void setPractitionerName(String practitionerName) {
        this.practitionerName = practitionerName;
    }

    public String getIdentityCardAddress() {
        return identityCardAddress == null ? "" : identityCardAddress;
    }

    public void setIdentityCardAddress(String identityCardAddress) {
        this.identityCardAddress = identityCardAddress;
    }

    public String getIdentityCard() {
        return identityCard == null ? "" : identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDriveModel() {
        return driveModel == null ? "" : driveModel;
    }

    public void setDriveModel(String driveModel) {
        this.driveModel = driveModel;
    }

    public String getPractitionerNumber() {
        return practitionerNumber == null ? "" : practitionerNumber;
    }

    public void setPractitionerNumber(String practitionerNumber) {
        this.practitionerNumber = practitionerNumber;
    }

    public String getPractitionerType() {
        return practitionerType == null ? "" : practitionerType;
    }

    public void setPractitionerType(String practitionerType) {
        this.practitionerType = practitionerType;
    }

    public String getCertificateOffice() {
        return certificateOffice == null ? "" : certificateOffice;
    }

    public void setCertificateOffice(String certificateOffice) {
        this.certificateOffice = certificateOffice;
    }

    public String getCertificateValid() {
        return certificateValid == null ? "" : certificateValid;
    }

    public void setCertificateValid(String certificateValid) {
        this.certificateValid = certificateValid;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsCertificate() {
        return isCertificate == null ? "" : isCertificate;
    }

    public void setIsCertificate(String isCertificate) {
        this.isCertificate = isCertificate;
    }

    public String getMonthLicense() {
        return monthLicense == null ? "" : monthLicense;
    }

    public void setMonthLicense(String monthLicense) {
        this.monthLicense = monthLicense;
    }

    public String getDismissSuggest() {
        return dismissSuggest == null ? "" : dismissSuggest;
    }

    public void setDismissSuggest(String dismissSuggest) {
        this.dismissSuggest = dismissSuggest;
    }

    public String getEnterpriseSuggest() {
        return enterpriseSuggest == null ? "" : enterpriseSuggest;
    }

    public void setEnterpriseSuggest(String enterpriseSuggest) {
        this.enterpriseSuggest = enterpriseSuggest;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getFillUnit() {
        return fillUnit == null ? "" : fillUnit;
    }

    public void setFillUnit(String fillUnit) {
        this.fillUnit = fillUnit;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only flag this value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three ids first, then the nineteen strings in declaration order. Adding, removing
     * or reordering a line here without the same change in the Parcel constructor shifts every
     * later field, so each one reads the wrong value. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with the value, so null comes back as null and an id of 5
        // comes back as Integer 5.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        dest.writeValue(this.userId);
        // writeString keeps null distinct from "", so the getters' null-to-blank mapping still
        // applies after unparcelling.
        dest.writeString(this.practitionerName);
        dest.writeString(this.identityCardAddress);
        dest.writeString(this.identityCard);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.driveModel);
        dest.writeString(this.practitionerNumber);
        dest.writeString(this.practitionerType);
        dest.writeString(this.certificateOffice);
        dest.writeString(this.certificateValid);
        dest.writeString(this.status);
        dest.writeString(this.isCertificate);
        dest.writeString(this.monthLicense);
        dest.writeString(this.dismissSuggest);
        dest.writeString(this.enterpriseSuggest);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        dest.writeString(this.fillPerson);
        dest.writeString(this.fillTime);
        dest.writeString(this.fillUnit);
    }

    /**
     * Leaves every field null, so until set each text getter returns "" and each id getter returns
     * null.
     */
    public StaffMonthBean() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. The Integer class loader is passed to
     * readValue for the boxed ids, and the casts hold because writeValue stored either an Integer
     * or null.
     */
    protected StaffMonthBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.practitionerName = in.readString();
        this.identityCardAddress = in.readString();
        this.identityCard = in.readString();
        this.phoneNumber = in.readString();
        this.driveModel = in.readString();
        this.practitionerNumber = in.readString();
        this.practitionerType = in.readString();
        this.certificateOffice = in.readString();
        this.certificateValid = in.readString();
        this.status = in.readString();
        this.isCertificate = in.readString();
        this.monthLicense = in.readString();
        this.dismissSuggest = in.readString();
        this.enterpriseSuggest = in.readString();
        this.remark = in.readString();
        this.createTime = in.readString();
        this.fillPerson = in.readString();
        this.fillTime = in.readString();
        this.fillUnit = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<StaffMonthBean> CREATOR = new Creator<StaffMonthBean>() {
        @Override
        public StaffMonthBean createFromParcel(Parcel source) {
            return new StaffMonthBean(source);
        }

        @Override
        public StaffMonthBean[] newArray(int size) {
            return new StaffMonthBean[size];
        }
    };
}
