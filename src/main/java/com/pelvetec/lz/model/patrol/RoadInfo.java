/*
 * Describes one road section: its key, name, endpoints, grades, distance and the names and phone
 * numbers of the people linked to it. Each field is plain, with a getter and setter. Every String
 * getter turns a null field into an empty string, so callers can put the values into text without
 * null checks. Setters store whatever they are given, null included, and leave the conversion to
 * the getter.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

/**
 * 路段信息
 */

public class RoadInfo implements Serializable {

    /**
     * Defaults to 0 until setDistance is called. Unlike the String getters, getDistance returns
     * the value as stored.
     */
    private int distance;
    // 路段主键
    private String code;
    // 路段名称
    private String name;
    // 路段起点
    private String startPosition;
    // 路段止点
    private String endPosition;
    // 技术等级
    private String techGrade;
    // 行政等级
    private String adminGrade;
    //乡镇路长名称
    private String masterName;
    //乡镇路长手机号
    private String masterMobile;
    //乡镇路长职务
    private String masterDuty;
    //管护员手机号
    private String supportMobile;
    //巡查员名称
    private String patrolName;
    //巡查员手机号
    private String patrolMobile;
    /**
     * Its getter follows the same empty-string fallback as the commented fields above.
     */
    private String townMobile;

    public String getAdminGrade() {
        // A null field reads back as "", so getAdminGrade() on a fresh object returns an empty
        // string rather than null. Every String getter in this class repeats this check.
        return adminGrade == null ? "" : adminGrade;
    }

    public void setAdminGrade(String adminGrade) {
        // Stores the argument unchanged, null included. The null-to-empty conversion happens only
        // when reading.
        this.adminGrade = adminGrade;
    }

    public String getMasterName() {
        return masterName == null ? "" : masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterMobile() {
        return masterMobile == null ? "" : masterMobile;
    }

    public void setMasterMobile(String masterMobile) {
        this.masterMobile = masterMobile;
    }

    public String getMasterDuty() {
        return masterDuty == null ? "" : masterDuty;
    }

    public void setMasterDuty(String masterDuty) {
        this.masterDuty = masterDuty;
    }

    public String getSupportMobile() {
        return supportMobile == null ? "" : supportMobile;
    }

    public void setSupportMobile(String supportMobile) {
        this.supportMobile = supportMobile;
    }

    public String getPatrolName() {
        return patrolName == null ? "" : patrolName;
    }

    public void setPatrolName(String patrolName) {
        this.patrolName = patrolName;
    }

    public String getPatrolMobile() {
        return patrolMobile == null ? "" : patrolMobile;
    }

    public void setPatrolMobile(String patrolMobile) {
        this.patrolMobile = patrolMobile;
    }

    public String getTownMobile() {
        return townMobile == null ? "" : townMobile;
    }

    public void setTownMobile(String townMobile) {
        this.townMobile = townMobile;
    }

    public String getCode() {
        // Because null maps to "", a caller cannot tell an unset key from one explicitly set to an
        // empty string.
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

    public String getStartPosition() {
        return startPosition == null ? "" : startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getEndPosition() {
        return endPosition == null ? "" : endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getTechGrade() {
        return techGrade == null ? "" : techGrade;
    }

    public void setTechGrade(String techGrade) {
        this.techGrade = techGrade;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
