/*
 * Carries the fields of a request that adds or edits a map point, with several field groups,
 * marked by block comments, each meant for a different kind of point. Setters of the older fields
 * return void, while most later ones return this so calls can be chained. String getters turn
 * null, and through TextUtils also the empty string, into "", so callers never see null text.
 * Integer and primitive fields are returned as they are.
 */
package com.pelvetec.lz.model.poi;

import android.text.TextUtils;

public class AddPOIRequest {
    /**
     * These four Integer fields stay null until set and their getters pass null through, so
     * unboxing a result into an int throws NullPointerException when unset.
     */
    private Integer areaid;
    private Integer adminUserId;
    private Integer pointTypeId;
    private String name;
    private String address;
    private String mapAxis;
    private String picture;
    private String code;
    private Integer id;
    private String typeCode;

    /*维护宝相关属性*/
    private int rdPathId;//公路id
    private String townCode;//乡镇代码
    private String townName;//乡镇名称

    /**
     * This null check and the TextUtils.isEmpty checks further down give the same result: a null
     * or an empty code both come back as "".
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPointTypeId() {
        return pointTypeId;
    }

    /**
     * setPointTypeId returns void, like setCode, setAdminUserId, setId, setAreaid and setPicUrl,
     * so it cannot sit in a chain of the fluent setters below; call it as a separate statement.
     */
    public void setPointTypeId(Integer pointTypeId) {
        this.pointTypeId = pointTypeId;
    }

    public Integer getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(Integer adminUserId) {
        this.adminUserId = adminUserId;
    }

    public AddPOIRequest() {
    }

    /**
     * Fills only name, typeCode, rdPathId, the two town fields, mapAxis and address; every other
     * field keeps its default, e.g. status 0, width 0.0 and the Integer fields null.
     */
    public AddPOIRequest(String name, String typeCode, int rdPathId, String townCode, String townName, String mapAxis, String address) {
        this.name = name;
        this.typeCode = typeCode;
        this.rdPathId = rdPathId;
        this.townCode = townCode;
        this.townName = townName;
        this.mapAxis = mapAxis;
        this.address = address;
    }


    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    private String picUrl;//页面传参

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

    /**
     * Stays 0 until setWellLidProperty is called, which is neither of the two values listed in the
     * comment.
     */
    private int wellLidProperty;//1为公 2为私

    public int getWellLidProperty() {
        return wellLidProperty;
    }

    /**
     * Returns this, so a caller can chain calls such as new
     * AddPOIRequest().setWellLidProperty(1).setStatus(0).
     */
    public AddPOIRequest setWellLidProperty(int wellLidProperty) {
        this.wellLidProperty = wellLidProperty;
        return this;
    }

    /*路锥参数*/
    private String objectType;
    private String objectCode;
    private String objectName;

    public String getObjectType() {
        return objectType == null ? "" : objectType;
    }

    public AddPOIRequest setObjectType(String objectType) {
        this.objectType = objectType;
        return this;
    }

    public String getObjectCode() {
        return objectCode == null ? "" : objectCode;
    }

    public AddPOIRequest setObjectCode(String objectCode) {
        this.objectCode = objectCode;
        return this;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public AddPOIRequest setObjectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    /*埋桩参数*/
    private String type;
    /**
     * Initialised explicitly to 0, the same value a primitive int field would get anyway; a
     * request that never calls setStatus keeps 0.
     */
    private int status = 0;

    public String getType() {
        return type == null ? "" : type;
    }


    public AddPOIRequest setType(String type) {
        this.type = type;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public AddPOIRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    /*施工参数*/
    private String startMileage;
    private String endMileage;
    /**
     * A primitive double, so an unset width reads 0.0, while the mileage fields next to it are
     * strings.
     */
    private double width;
    private String projectCondition;// 项目情况
    private String projectOwner;//业主
    private String improvement;   // 整改
    private String mileage;      //里程
    private String rdPathCode;
    private String rdSectionCode;
    private String rdPathName;
    private String rdTechnicalGrade;
    private String remark;//概要

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both map to ""; a string
     * of spaces is returned unchanged.
     */
    public String getStartMileage() {
        return TextUtils.isEmpty(startMileage) ? "" : startMileage;
    }

    public AddPOIRequest setStartMileage(String startMileage) {
        this.startMileage = startMileage;
        return this;
    }

    public String getEndMileage() {
        return TextUtils.isEmpty(endMileage) ? "" : endMileage;
    }

    public AddPOIRequest setEndMileage(String endMileage) {
        this.endMileage = endMileage;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public AddPOIRequest setWidth(double width) {
        this.width = width;
        return this;
    }

    public String getProjectCondition() {
        return TextUtils.isEmpty(projectCondition) ? "" : projectCondition;
    }

    public AddPOIRequest setProjectCondition(String projectCondition) {
        this.projectCondition = projectCondition;
        return this;
    }

    public String getProjectOwner() {
        return TextUtils.isEmpty(projectOwner) ? "" : projectOwner;
    }

    public AddPOIRequest setProjectOwner(String projectOwner) {
        this.projectOwner = projectOwner;
        return this;
    }

    public String getImprovement() {
        return TextUtils.isEmpty(improvement) ? "" : improvement;
    }

    public AddPOIRequest setImprovement(String improvement) {
        this.improvement = improvement;
        return this;
    }

    public String getMileage() {
        return TextUtils.isEmpty(mileage) ? "" : mileage;
    }

    public AddPOIRequest setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public String getRdPathCode() {
        return TextUtils.isEmpty(rdPathCode) ? "" : rdPathCode;
    }

    public AddPOIRequest setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
        return this;
    }

    public String getRdSectionCode() {
        return TextUtils.isEmpty(rdSectionCode) ? "" : rdSectionCode;
    }

    public AddPOIRequest setRdSectionCode(String rdSectionCode) {
        this.rdSectionCode = rdSectionCode;
        return this;
    }

    public String getRdPathName() {
        return TextUtils.isEmpty(rdPathName) ? "" : rdPathName;
    }

    public AddPOIRequest setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
        return this;
    }

    public String getRdTechnicalGrade() {
        return TextUtils.isEmpty(rdTechnicalGrade) ? "" : rdTechnicalGrade;
    }

    public AddPOIRequest setRdTechnicalGrade(String rdTechnicalGrade) {
        this.rdTechnicalGrade = rdTechnicalGrade;
        return this;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public AddPOIRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * name and the constructor's other string arguments are read back through these null-safe
     * getters, so passing null to the constructor still yields "" here.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public AddPOIRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getTypeCode() {
        return TextUtils.isEmpty(typeCode) ? "" : typeCode;
    }

    public AddPOIRequest setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public int getRdPathId() {
        return rdPathId;
    }

    public AddPOIRequest setRdPathId(int rdPathId) {
        this.rdPathId = rdPathId;
        return this;
    }

    public String getTownCode() {
        return TextUtils.isEmpty(townCode) ? "" : townCode;
    }

    public AddPOIRequest setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getTownName() {
        return TextUtils.isEmpty(townName) ? "" : townName;
    }

    public AddPOIRequest setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    /**
     * mapAxis is kept as an opaque string; nothing here parses or validates it.
     */
    public String getMapAxis() {
        return TextUtils.isEmpty(mapAxis) ? "" : mapAxis;
    }

    public AddPOIRequest setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public AddPOIRequest setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getPicture() {
        return TextUtils.isEmpty(picture) ? "" : picture;
    }

    /**
     * picture and picUrl are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public AddPOIRequest setPicture(String picture) {
        this.picture = picture;
        return this;
    }
}
