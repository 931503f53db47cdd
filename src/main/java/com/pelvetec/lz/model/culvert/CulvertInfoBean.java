/*
 * Parcelable bean for a culvert's full record. It joins location and physical attributes (areaid,
 * townName, mapAxis, address, units, type, length, width, higth, intoType, outType, road path,
 * pile, remark, createTime, imageUrls) with examination data (examineRecordId, examineId,
 * problemDescription, evaluate, conserveScheme and maintainWay, maintainPart and maintainTime).
 * The text getters turn null into "", while the three Integer ids stay nullable and are returned
 * as they are. writeToParcel and the protected Parcel constructor share one field order that must
 * stay in step. CREATOR uses that constructor to rebuild a bean from a Parcel.
 */
package com.pelvetec.lz.model.culvert;

import android.os.Parcel;
import android.os.Parcelable;

public class CulvertInfoBean implements Parcelable {

    /**
     * Boxed so it can be null. It is parcelled with writeValue, which records a type tag along
     * with the value, rather than with writeInt.
     */
    private Integer id;
    /**
     * Primitive, so it is 0 when unset and always goes through writeInt and readInt.
     */
    private int areaid;
    private String townName;
    private String mapAxis;
    private String address;
    private String maintainUnit;
    private String managementUnit;
    private String type;
    private String length;
    private String width;
    private String higth;
    private String intoType;
    private String outType;
    /**
     * rdPathCode and rdPathName are parcelled code first, then name. Both sides must keep that
     * order because the two are indistinguishable strings.
     */
    private String rdPathCode;
    private String rdPathName;
    private String pile;
    private String remark;
    private String createTime;
    private String imageUrls;

    /**
     * Both examine ids are nullable Integers that their getters return unchanged, so callers must
     * handle null. Unlike the string fields, no default is substituted.
     */
    private Integer examineRecordId;
    private Integer examineId;
    private String problemDescription;
    private String evaluate;
    private String conserveScheme;
    private String maintainWay;
    private String maintainPart;
    private String maintainTime;

    public Integer getExamineRecordId() {
        return examineRecordId;
    }

    public void setExamineRecordId(Integer examineRecordId) {
        this.examineRecordId = examineRecordId;
    }

    public Integer getExamineId() {
        return examineId;
    }

    public void setExamineId(Integer examineId) {
        this.examineId = examineId;
    }

    public String getProblemDescription() {
        // If problemDescription was never set, this returns "", yet writeToParcel still writes
        // null for it and the receiving bean again holds null.
        return problemDescription == null ? "" : problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getEvaluate() {
        return evaluate == null ? "" : evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getConserveScheme() {
        return conserveScheme == null ? "" : conserveScheme;
    }

    public void setConserveScheme(String conserveScheme) {
        this.conserveScheme = conserveScheme;
    }

    public String getMaintainWay() {
        return maintainWay == null ? "" : maintainWay;
    }

    public void setMaintainWay(String maintainWay) {
        this.maintainWay = maintainWay;
    }

    public String getMaintainPart() {
        return maintainPart == null ? "" : maintainPart;
    }

    public void setMaintainPart(String maintainPart) {
        this.maintainPart = maintainPart;
    }

    public String getMaintainTime() {
        return maintainTime == null ? "" : maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public String getMapAxis() {
        // Returns "" for a null mapAxis without changing the field, so the next parcel still
        // carries null.
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMaintainUnit() {
        return maintainUnit == null ? "" : maintainUnit;
    }

    public void setMaintainUnit(String maintainUnit) {
        this.maintainUnit = maintainUnit;
    }

    public String getManagementUnit() {
        return managementUnit == null ? "" : managementUnit;
    }

    public void setManagementUnit(String managementUnit) {
        this.managementUnit = managementUnit;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLength() {
        return length == null ? "" : length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width == null ? "" : width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHigth() {
        return higth == null ? "" : higth;
    }

    public void setHigth(String higth) {
        this.higth = higth;
    }

    public String getIntoType() {
        return intoType == null ? "" : intoType;
    }

    public void setIntoType(String intoType) {
        this.intoType = intoType;
    }

    public String getOutType() {
        return outType == null ? "" : outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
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

    public String getPile() {
        return pile == null ? "" : pile;
    }

    public void setPile(String pile) {
        this.pile = pile;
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

    public String getImageUrls() {
        return imageUrls == null ? "" : imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }


    /**
     * Default state: all three Integer ids are null, areaid is 0 and every string is null.
     */
    public CulvertInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id uses writeValue because writeInt would unbox it and throw on null. The read side
        // casts readValue back to Integer.
        dest.writeValue(this.id);
        // From here the order is fixed: areaid, then the seventeen strings from townName to
        // imageUrls, read back in this same sequence.
        dest.writeInt(this.areaid);
        dest.writeString(this.townName);
        dest.writeString(this.mapAxis);
        dest.writeString(this.address);
        dest.writeString(this.maintainUnit);
        dest.writeString(this.managementUnit);
        dest.writeString(this.type);
        dest.writeString(this.length);
        dest.writeString(this.width);
        dest.writeString(this.higth);
        dest.writeString(this.intoType);
        dest.writeString(this.outType);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.pile);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        dest.writeString(this.imageUrls);
        // The examination block starts here: two nullable ids through writeValue, then six strings
        // ending with maintainTime.
        dest.writeValue(this.examineRecordId);
        dest.writeValue(this.examineId);
        dest.writeString(this.problemDescription);
        dest.writeString(this.evaluate);
        dest.writeString(this.conserveScheme);
        dest.writeString(this.maintainWay);
        dest.writeString(this.maintainPart);
        dest.writeString(this.maintainTime);
    }

    protected CulvertInfoBean(Parcel in) {
        // The cast relies on this slot having been written by writeValue(this.id). readValue with
        // Integer's class loader yields an Integer, or null when null was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = in.readInt();
        this.townName = in.readString();
        this.mapAxis = in.readString();
        this.address = in.readString();
        this.maintainUnit = in.readString();
        this.managementUnit = in.readString();
        this.type = in.readString();
        this.length = in.readString();
        this.width = in.readString();
        this.higth = in.readString();
        this.intoType = in.readString();
        this.outType = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.pile = in.readString();
        this.remark = in.readString();
        this.createTime = in.readString();
        this.imageUrls = in.readString();
        // Same pattern as id: an examine id that was null before parcelling comes back as null.
        this.examineRecordId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineId = (Integer) in.readValue(Integer.class.getClassLoader());
        // The six examination strings are read in write order, from problemDescription through
        // maintainTime, which closes the parcel layout.
        this.problemDescription = in.readString();
        this.evaluate = in.readString();
        this.conserveScheme = in.readString();
        this.maintainWay = in.readString();
        this.maintainPart = in.readString();
        this.maintainTime = in.readString();
    }

    /**
     * Rebuilds beans through the protected Parcel constructor. newArray supplies typed arrays of
     * this class for Android.
     */
    public static final Creator<CulvertInfoBean> CREATOR = new Creator<CulvertInfoBean>() {
        @Override
        public CulvertInfoBean createFromParcel(Parcel source) {
            return new CulvertInfoBean(source);
        }

        @Override
        public CulvertInfoBean[] newArray(int size) {
            return new CulvertInfoBean[size];
        }
    };
}
