/*
 * Holds one manholeCover record as a mutable set of nullable String and Integer fields so it can
 * be filled in and sent between Android components as a Parcelable. Setters store values as given
 * and return this, so calls can be chained. String getters turn null into "", while Integer
 * getters return null unchanged. writeToParcel and the protected Parcel constructor must handle
 * the fields in exactly the same order, and CREATOR is the entry point the platform uses to
 * rebuild instances.
 */
package com.pelvetec.lz.model.specialGovern.manholeCover;

import android.os.Parcel;
import android.os.Parcelable;

public class ManholeCoverSubmit implements Parcelable {
    private String townCode; //区县代码
    private String address; //详址
    private String direction;//方向
    private String imgurl;//周边实景
    /**
     * The Integer fields are boxed so that "not set" stays null, both in the getters and through
     * parcelling.
     */
    private Integer typeCode;//检查井编码
    private String mapAxis; ///地图坐标
    private String mileage; //里程桩号
    private Integer rdLevel;//道路等级
    private String rdPathCode; //道路编码
    private String rdSectionCode;//路段编码
    private Integer rdPathId; //道路Id
    private String rdPathName;//道路名称
    private String rdTechnicalGrade;//技术等级
    private String remark; //备注
    private Integer status;//状态
    private String townName;//地点
    private Integer wellLidFunction;//检查井功能
    private Integer wellLidManagement;//检查井管理单位
    private Integer wellLidProperty;//检查井性质
    private Integer wellLidStatus; //检查井状态

    /**
     * Every String getter follows this pattern, so callers never get null text even for fields
     * that were never set or were set to null.
     */
    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    /**
     * Every setter stores the value without checks, null included, and returns this, allowing
     * chains such as new ManholeCoverSubmit().setAddress(a).setRemark(r).
     */
    public ManholeCoverSubmit setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getAddress() {

        return address == null ? "" : address;
    }

    public ManholeCoverSubmit setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getDirection() {
        return direction == null ? "" : direction;
    }

    public ManholeCoverSubmit setDirection(String direction) {
        this.direction = direction;
        return this;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public ManholeCoverSubmit setImgurl(String imgurl) {
        this.imgurl = imgurl;
        return this;
    }

    /**
     * Integer getters return the stored value as it is. Assigning a null result straight to an int
     * unboxes it and throws NullPointerException.
     */
    public Integer getTypeCode() {
        return typeCode;
    }

    public ManholeCoverSubmit setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public ManholeCoverSubmit setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public ManholeCoverSubmit setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public Integer getRdLevel() {
        return rdLevel;
    }

    public ManholeCoverSubmit setRdLevel(Integer rdLevel) {
        this.rdLevel = rdLevel;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public ManholeCoverSubmit setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public ManholeCoverSubmit setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    public Integer getRdPathId() {
        return rdPathId;
    }

    public ManholeCoverSubmit setRdPathId(Integer rdPathId) {
        this.rdPathId = rdPathId;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public ManholeCoverSubmit setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getRdTechnicalGrade() {
        return rdTechnicalGrade == null ? "" : rdTechnicalGrade;
    }

    public ManholeCoverSubmit setRdTechnicalGrade(String rdTechnicalGrade) {
        this.rdTechnicalGrade = rdTechnicalGrade;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ManholeCoverSubmit setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public ManholeCoverSubmit setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public ManholeCoverSubmit setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    public Integer getWellLidFunction() {
        return wellLidFunction;
    }

    public ManholeCoverSubmit setWellLidFunction(Integer wellLidFunction) {
        this.wellLidFunction = wellLidFunction;
        return this;
    }

    public Integer getWellLidManagement() {
        return wellLidManagement;
    }

    public ManholeCoverSubmit setWellLidManagement(Integer wellLidManagement) {
        this.wellLidManagement = wellLidManagement;
        return this;
    }

    public Integer getWellLidProperty() {
        return wellLidProperty;
    }

    public ManholeCoverSubmit setWellLidProperty(Integer wellLidProperty) {
        this.wellLidProperty = wellLidProperty;
        return this;
    }

    public Integer getWellLidStatus() {
        return wellLidStatus;
    }

    public ManholeCoverSubmit setWellLidStatus(Integer wellLidStatus) {
        this.wellLidStatus = wellLidStatus;
        return this;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ManholeCoverSubmit() {
        super();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in declaration order. Reordering, adding or removing a line here needs
        // the same change in the Parcel constructor, or every later field will be read into the
        // wrong place.
        dest.writeString(this.townCode);
        dest.writeString(this.address);
        dest.writeString(this.direction);
        dest.writeString(this.imgurl);
        // writeValue records a type marker before the value, so a null Integer is written and read
        // back as null. writeInt cannot do this.
        dest.writeValue(this.typeCode);
        dest.writeString(this.mapAxis);
        dest.writeString(this.mileage);
        dest.writeValue(this.rdLevel);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdSectionCode);
        dest.writeValue(this.rdPathId);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdTechnicalGrade);
        dest.writeString(this.remark);
        dest.writeValue(this.status);
        dest.writeString(this.townName);
        dest.writeValue(this.wellLidFunction);
        dest.writeValue(this.wellLidManagement);
        dest.writeValue(this.wellLidProperty);
        dest.writeValue(this.wellLidStatus);
    }

    protected ManholeCoverSubmit(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them. Strings use readString
        // and Integers use readValue.
        this.townCode = in.readString();
        this.address = in.readString();
        this.direction = in.readString();
        this.imgurl = in.readString();
        // readValue returns Object, so the cast is needed. The class loader passed in is used to
        // resolve the value's type while reading.
        this.typeCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mapAxis = in.readString();
        this.mileage = in.readString();
        this.rdLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rdPathCode = in.readString();
        this.rdSectionCode = in.readString();
        this.rdPathId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rdPathName = in.readString();
        this.rdTechnicalGrade = in.readString();
        this.remark = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.townName = in.readString();
        this.wellLidFunction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wellLidManagement = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wellLidProperty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.wellLidStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ManholeCoverSubmit> CREATOR = new Creator<ManholeCoverSubmit>() {
        @Override
        public ManholeCoverSubmit createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads it in the order
            // writeToParcel wrote it.
            return new ManholeCoverSubmit(source);
        }

        @Override
        public ManholeCoverSubmit[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The platform fills
            // it when unparcelling arrays of this type.
            return new ManholeCoverSubmit[size];
        }
    };
}
