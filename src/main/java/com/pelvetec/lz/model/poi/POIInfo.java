/*
 * Carries one point record with its road, town, area, audit and well-lid fields, all held as
 * primitives or Strings so default Java serialization covers them. Every String field's getter
 * turns null into an empty string, so callers can compare or display values without null checks.
 * Most setters return this, so a record can be filled in one chained expression. Display helpers
 * turn the int codes in status and wellLidProperty into text and colours through CommonUtils
 * resource lookups. The four ClusterItem methods feed the clustering code: position is parsed from
 * mapAxis, while child type, point type and title come from pointTypeName, typeCode and code.
 */
package com.pelvetec.lz.model.poi;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;

public class POIInfo implements Serializable, ClusterItem {

    private String displayName;
    private String typeCode;
    private String mobile;
    private String imgurl;
    private int id;
    private int areaid;
    private String name;
    /**
     * Coordinate text that getPositionLatlng hands to MapStringUtil.getLatLngs; in this class the
     * marker position comes only from this string.
     */
    private String mapAxis;
    private String type;
    private int adminUserId;
    private String adminUserName;
    private long createTime;
    private String rdPathCode;
    private String mileage;
    private String direction;
    private int rdLevel;
    private String townCode;
    private String rdTechnicalGrade;
    private int wellLidFunction;
    private int wellLidManagement;
    /**
     * Only codes 1, 2 and 3 have text in getWellLidPropertyStr; the other well-lid ints have no
     * helper here and are returned raw.
     */
    private int wellLidProperty;
    private int wellLidStatus;
    private String remark;
    /**
     * Audit state read by getStatusStr and getStatusColor, which handle only 0, 1 and 2; an int
     * field starts at 0, so a record whose status was never set falls into the 0 branch and shows
     * the pending text.
     */
    private int status;

    private String townName;
    private int pointTypeId;
    private int rdPathId;
    private String villName;
    private String picUrl;
    /**
     * Kept apart from status: getStatusStr builds its text from the int code and never reads this
     * field, so setting one does not update the other.
     */
    private String statusString;
    private String pointTypeName;
    private String picture;
    private String code;
    private String objectType;
    private String objectCode;
    private String objectName;
    private String rdPathName;

    private long updateTime;
    private String rdSectionCode;
    private String areaName;

    private long auditTime; //审核通过时间
    private String startMileage;
    private String endMileage;
    /**
     * Stays 0.0 when never set, so a zero width cannot be told apart from a missing one.
     */
    private double width;
    private String projectCondition;
    private String projectOwner;
    private String improvement;



    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in a setter chain; the same holds
     * for the setters of rdSectionCode, objectType, objectCode, objectName, type and picture.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Resolves the code to a localized string through CommonUtils on every call; codes outside 0
     * to 2 fall through the switch to an empty string, e.g. status 5 gives "".
     */
    public String getStatusStr() {
        switch (getStatus()) {
            case 1:
                return CommonUtils.getResString(R.string.by);
            case 0:
                return CommonUtils.getResString(R.string.pending);
            case 2:
                return CommonUtils.getResString(R.string.refuse);
        }
        return "";
    }

    /**
     * Uses the same three codes as getStatusStr so a label's text and colour stay matched: 1 pairs
     * with color_43C852, 0 with colorPrimary and 2 with color_FF3434, each resolved to a colour
     * value.
     */
    public int getStatusColor() {
        switch (getStatus()) {
            case 1:
                return CommonUtils.getResColor(R.color.color_43C852);
            case 0:
                return CommonUtils.getResColor(R.color.colorPrimary);
            case 2:
                return CommonUtils.getResColor(R.color.color_FF3434);
        }
        return R.color.colorPrimary;
    }

    public String getObjectType() {
        return objectType == null ? "" : objectType;
    }

    /**
     * Returns a boxed Integer so object types other than the two literals compared here yield null
     * instead of a colour; callers must check for null before unboxing to int or a
     * NullPointerException follows. Because getObjectType never returns null, equals is safe to
     * call on it, and the match is exact, so a value with extra spaces also gets null.
     */
    public Integer getObjectTypeColor() {
        if (getObjectType().equals("桥梁")) {
            return CommonUtils.getResColor(R.color.colorPrimary);
        } else if (getObjectType().equals("隧道")) {
            return CommonUtils.getResColor(R.color.color_977cfa);
        }
        return null;
    }

    /**
     * Maps property codes 1 to 3 to resource text; 0, the value of an unset field, and any other
     * code give an empty string.
     */
    public String getWellLidPropertyStr() {
        switch (getWellLidProperty()) {
            case 1:
                return CommonUtils.getResString(R.string.property_unit_broadcasting);
            case 2:
                return CommonUtils.getResString(R.string.property_unit_electricity);
            case 3:
                return CommonUtils.getResString(R.string.nature_of_use_communication);
            default:
                return "";
        }
    }

    public String getRdSectionCode() {
        return rdSectionCode == null ? "" : rdSectionCode;
    }

    public void setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }


    public String getObjectCode() {
        return objectCode == null ? "" : objectCode;
    }

    public void setObjectCode(String objectCode) {
        this.objectCode = objectCode;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Returns this so calls can chain, e.g. new POIInfo().setId(7).setName("A").setStatus(1)
     * builds a record whose getStatusStr resolves the code-1 string.
     */
    public POIInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public POIInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getTypeCode() {
        return typeCode == null ? "" : typeCode;
    }

    public POIInfo setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public int getRdPathId() {
        return rdPathId;
    }

    public POIInfo setRdPathId(int rdPathId) {
        this.rdPathId = rdPathId;
        return this;
    }

    public int getPointTypeId() {
        return pointTypeId;
    }

    public POIInfo setPointTypeId(int pointTypeId) {
        this.pointTypeId = pointTypeId;
        return this;
    }

    public String getVillName() {
        return villName == null ? "" : villName;
    }

    public POIInfo setVillName(String villName) {
        this.villName = villName;
        return this;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public POIInfo setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public String getStatusString() {
        return statusString == null ? "" : statusString;
    }

    public POIInfo setStatusString(String statusString) {
        this.statusString = statusString;
        return this;
    }

    public String getPointTypeName() {
        return pointTypeName == null ? "" : pointTypeName;
    }

    public POIInfo setPointTypeName(String pointTypeName) {
        this.pointTypeName = pointTypeName;
        return this;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public POIInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public POIInfo setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public int getId() {
        return id;
    }

    public POIInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public POIInfo setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public POIInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Declared after its accessors; the position has no effect on behaviour, and it is serialized
     * like the other fields.
     */
    private String address;

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public POIInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public POIInfo setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
        return this;
    }

    public String getAdminUserName() {
        return adminUserName == null ? "" : adminUserName;
    }

    public POIInfo setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
        return this;
    }

    public String getRdPathCode() {
        return rdPathCode == null ? "" : rdPathCode;
    }

    public POIInfo setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdPathName() {
        return rdPathName == null ? "" : rdPathName;
    }

    public POIInfo setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public POIInfo setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public String getDirection() {
        return direction == null ? "" : direction;
    }

    public POIInfo setDirection(String direction) {
        this.direction = direction;
        return this;
    }

    public int getRdLevel() {
        return rdLevel;
    }

    public POIInfo setRdLevel(int rdLevel) {
        this.rdLevel = rdLevel;
        return this;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public POIInfo setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public POIInfo setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    public String getRdTechnicalGrade() {
        return rdTechnicalGrade == null ? "" : rdTechnicalGrade;
    }

    public POIInfo setRdTechnicalGrade(String rdTechnicalGrade) {
        this.rdTechnicalGrade = rdTechnicalGrade;
        return this;
    }

    public int getWellLidFunction() {
        return wellLidFunction;
    }

    public POIInfo setWellLidFunction(int wellLidFunction) {
        this.wellLidFunction = wellLidFunction;
        return this;
    }

    public int getWellLidManagement() {
        return wellLidManagement;
    }

    public POIInfo setWellLidManagement(int wellLidManagement) {
        this.wellLidManagement = wellLidManagement;
        return this;
    }

    public int getWellLidProperty() {
        return wellLidProperty;
    }

    public POIInfo setWellLidProperty(int wellLidProperty) {
        this.wellLidProperty = wellLidProperty;
        return this;
    }

    public int getWellLidStatus() {
        return wellLidStatus;
    }

    public POIInfo setWellLidStatus(int wellLidStatus) {
        this.wellLidStatus = wellLidStatus;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public POIInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public POIInfo setImgurl(String imgurl) {
        this.imgurl = imgurl;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public POIInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public POIInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public LatLng getPositionLatlng() {
        // Passes the null-safe getter's value, so a missing mapAxis reaches MapStringUtil as an
        // empty string rather than null.
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        // Reports the point type name as the cluster child type, so records of one point type
        // share this value.
        return getPointTypeName();
    }

    @Override
    public String getPOIType() {
        // Compares the type code literally: only "1107" yields "eps"; every other code, including
        // a missing one that the getter turns into "", yields "poi".
        return "1107".equals(getTypeCode()) ? "eps" : "poi";
    }

    @Override
    public String getTitle() {
        // Uses the record code, not name or displayName, as the cluster item's title.
        return getCode();
    }


    public String getAreaName() {
        // TextUtils.isEmpty catches both null and "", so the result is the same as the plain null
        // check in the earlier getters; the mileage and project getters below repeat this pattern.
        return TextUtils.isEmpty(areaName) ? "" : areaName;
    }

    public POIInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public POIInfo setAuditTime(long auditTime) {
        this.auditTime = auditTime;
        return this;
    }

    /**
     * Mileage bounds are kept as text, so any numeric ordering or range check has to parse them
     * first.
     */
    public String getStartMileage() {
        return TextUtils.isEmpty(startMileage) ? "" : startMileage;
    }

    public POIInfo setStartMileage(String startMileage) {
        this.startMileage = startMileage;
        return this;
    }

    public String getEndMileage() {
        return TextUtils.isEmpty(endMileage) ? "" : endMileage;
    }

    public POIInfo setEndMileage(String endMileage) {
        this.endMileage = endMileage;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public POIInfo setWidth(double width) {
        this.width = width;
        return this;
    }

    public String getProjectCondition() {
        return TextUtils.isEmpty(projectCondition) ? "" : projectCondition;
    }

    public POIInfo setProjectCondition(String projectCondition) {
        this.projectCondition = projectCondition;
        return this;
    }

    public String getProjectOwner() {
        return TextUtils.isEmpty(projectOwner) ? "" : projectOwner;
    }

    public POIInfo setProjectOwner(String projectOwner) {
        this.projectOwner = projectOwner;
        return this;
    }

    public String getImprovement() {
        return TextUtils.isEmpty(improvement) ? "" : improvement;
    }

    public POIInfo setImprovement(String improvement) {
        this.improvement = improvement;
        return this;
    }

}
