/*
 * Holds one collected record and carries it across Android Parcels. Its fields cover ids, area,
 * town and vill codes and names, type, category and typeName, code and name, rdPath and rdSection
 * codes, direction, mapAxis and position, remark, picUrls, collector and examine data, attached
 * AnnexUpdateInfo files, a CollectMapListBean indexVO and createTime. Each String getter turns
 * null into "", and getFiles turns null into an empty list, while the Integer getters and
 * getIndexVO pass null through. writeToParcel, the Parcel constructor (via CREATOR) and
 * readFromParcel must all handle the 27 fields in one identical order.
 */
package com.pelvetec.lz.model.collect;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;

import java.util.ArrayList;
import java.util.List;

public class CollectPoiBean implements Parcelable {

    /**
     * The Integer fields can be null, meaning unset. They are parceled with writeValue and
     * readValue so that null survives the round trip.
     */
    private Integer id;
    private Integer areaid;
    private String areaName;
    private String townCode;
    private String townName;
    private String villCode;
    private String villName;
    private Integer type;
    private Integer category;
    private String typeName;
    private String code;
    private String name;
    private String rdPathCode;
    private String rdPathName;
    private String rdSectionCode;
    private Integer direction;
    private String mapAxis;
    private String position;
    private String remark;
    private String picUrls;
    private Integer collectUserId;
    private Integer examineStatus;
    private String examineUserId;
    private String examineTime;
    /**
     * files and indexVO are protected, unlike the other fields, so subclasses in other packages
     * can reach them directly.
     */
    protected List<AnnexUpdateInfo> files;
    protected CollectMapListBean indexVO;
    private String createTime;

    /**
     * This getter returns "" rather than null, but the field itself can still be null.
     * writeToParcel writes that as a null string, and it reads back as null.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getVillCode() {
        return villCode == null ? "" : villCode;
    }

    public void setVillCode(String villCode) {
        this.villCode = villCode;
    }

    public String getVillName() {
        return villName == null ? "" : villName;
    }

    public void setVillName(String villName) {
        this.villName = villName;
    }

    /**
     * Returns the boxed value as stored. Unboxing a null result throws NullPointerException, so
     * callers must check it first.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Unlike the String getters, this returns the stored reference, or null, with no default.
     */
    public CollectMapListBean getIndexVO() {
        return indexVO;
    }

    public void setIndexVO(CollectMapListBean indexVO) {
        this.indexVO = indexVO;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * On null a new empty list is returned but not stored, so adding to it leaves this object
     * unchanged. Use setFiles to attach a list.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) {
            return new ArrayList<>();
        }
        return files;
    }

    public void setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public Integer getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(Integer collectUserId) {
        this.collectUserId = collectUserId;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public String getExamineUserId() {
        return examineUserId == null ? "" : examineUserId;
    }

    public void setExamineUserId(String examineUserId) {
        this.examineUserId = examineUserId;
    }

    public String getExamineTime() {
        return examineTime == null ? "" : examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    /**
     * Returning 0 reports no special contents, such as file descriptors, in the flattened object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each Integer and accepts null, which writeInt could
        // not represent.
        dest.writeValue(this.id);
        dest.writeValue(this.areaid);
        // writeString also accepts null, and readString returns it as null, so the String fields
        // keep null through a Parcel.
        dest.writeString(this.areaName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        dest.writeString(this.villCode);
        dest.writeString(this.villName);
        dest.writeValue(this.type);
        dest.writeValue(this.category);
        dest.writeString(this.typeName);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.rdPathCode);
        dest.writeString(this.rdPathName);
        dest.writeString(this.rdSectionCode);
        dest.writeValue(this.direction);
        dest.writeString(this.mapAxis);
        dest.writeString(this.position);
        dest.writeString(this.remark);
        dest.writeString(this.picUrls);
        dest.writeValue(this.collectUserId);
        dest.writeValue(this.examineStatus);
        dest.writeString(this.examineUserId);
        dest.writeString(this.examineTime);
        // writeTypedList writes each AnnexUpdateInfo without its class name, so the reader must
        // use AnnexUpdateInfo.CREATOR. A null list is written as a marker and comes back as null,
        // not as an empty list.
        dest.writeTypedList(this.files);
        // writeParcelable stores the class name alongside the object, so reading it needs a class
        // loader that can find CollectMapListBean. A null indexVO is allowed and reads back as
        // null.
        dest.writeParcelable(this.indexVO, flags);
        dest.writeString(this.createTime);
    }

    /**
     * Refills this existing instance from a Parcel, using the same order as writeToParcel and the
     * constructor. Every field is overwritten. A Parcel written in any other order would assign
     * values to the wrong fields or fail on a type mismatch.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns Object, and the cast to Integer holds because writeValue tagged the
        // value as an Integer, or as null.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) source.readValue(Integer.class.getClassLoader());
        this.areaName = source.readString();
        this.townCode = source.readString();
        this.townName = source.readString();
        this.villCode = source.readString();
        this.villName = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.category = (Integer) source.readValue(Integer.class.getClassLoader());
        this.typeName = source.readString();
        this.code = source.readString();
        this.name = source.readString();
        this.rdPathCode = source.readString();
        this.rdPathName = source.readString();
        this.rdSectionCode = source.readString();
        this.direction = (Integer) source.readValue(Integer.class.getClassLoader());
        this.mapAxis = source.readString();
        this.position = source.readString();
        this.remark = source.readString();
        this.picUrls = source.readString();
        this.collectUserId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.examineUserId = source.readString();
        this.examineTime = source.readString();
        // createTypedArrayList pairs with writeTypedList and needs the same CREATOR the elements
        // were written for.
        this.files = source.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        this.indexVO = source.readParcelable(CollectMapListBean.class.getClassLoader());
        this.createTime = source.readString();
    }

    /**
     * After this constructor every field is null. The getters then give "" for Strings and an
     * empty list for files, while the Integer getters and getIndexVO return null.
     */
    public CollectPoiBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or moving a
     * field needs the same change here, in writeToParcel and in readFromParcel.
     */
    protected CollectPoiBean(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        this.villCode = in.readString();
        this.villName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.rdPathCode = in.readString();
        this.rdPathName = in.readString();
        this.rdSectionCode = in.readString();
        this.direction = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mapAxis = in.readString();
        this.position = in.readString();
        this.remark = in.readString();
        this.picUrls = in.readString();
        this.collectUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examineUserId = in.readString();
        this.examineTime = in.readString();
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
        // The class loader is passed so that the class name stored by writeParcelable can be
        // resolved to CollectMapListBean.
        this.indexVO = in.readParcelable(CollectMapListBean.class.getClassLoader());
        this.createTime = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel. newArray gives typed arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<CollectPoiBean> CREATOR = new Parcelable.Creator<CollectPoiBean>() {
        @Override
        public CollectPoiBean createFromParcel(Parcel source) {
            return new CollectPoiBean(source);
        }

        @Override
        public CollectPoiBean[] newArray(int size) {
            return new CollectPoiBean[size];
        }
    };
}
