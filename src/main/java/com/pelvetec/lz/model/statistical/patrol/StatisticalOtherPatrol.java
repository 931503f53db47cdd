/*
 * Serializable holder for one person's monthly patrol figures: display name, inspect and inspected
 * counts, ids, year-month, auth type, path and distances, duration, a raw month document string, a
 * status and an OtherPerformanceGroup. The String getters for yearmonth, inspectMonthDoc and
 * displayName return "" in place of null, while the group getter passes null through. The fields
 * get no checks against one another; values are kept as set. Java serialization of an instance
 * needs the OtherPerformanceGroup field to be null or serializable itself.
 */
package com.pelvetec.lz.model.statistical.patrol;

import com.pelvetec.lz.model.patrol.other.OtherPerformanceGroup;

import java.io.Serializable;

/**
 * 自检与中观员 返回结果
 */

public class StatisticalOtherPatrol implements Serializable {

    private String displayName;
    /**
     * inspectCount and inspectedCount are stored separately, and nothing here ties one to the
     * other.
     */
    private int inspectCount;
    private int inspectedCount;
    private int adminUserId;
    private String yearmonth;
    private int areaid;
    private int userAuthType;
    private int managePath;
    private int manageDistance;
    private int inspectedDistance;
    private int duration;
    private String inspectMonthDoc;
    private int statu;
    /**
     * May be null; getRoadInspectDocMap returns it unchanged, unlike the getter in
     * StatisticalZGYPatrol, which substitutes an empty group.
     */
    private OtherPerformanceGroup roadInspectDocMap;


    public int getInspectCount() {
        return inspectCount;
    }

    public void setInspectCount(int inspectCount) {
        this.inspectCount = inspectCount;
    }


    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getYearmonth() {
        // A null value reads as an empty string, so callers can call isEmpty or compare the result
        // directly.
        return yearmonth == null ? "" : yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(int userAuthType) {
        this.userAuthType = userAuthType;
    }

    public int getManagePath() {
        return managePath;
    }

    public void setManagePath(int managePath) {
        this.managePath = managePath;
    }

    public int getManageDistance() {
        return manageDistance;
    }

    public void setManageDistance(int manageDistance) {
        this.manageDistance = manageDistance;
    }

    public int getInspectedDistance() {
        return inspectedDistance;
    }

    public void setInspectedDistance(int inspectedDistance) {
        this.inspectedDistance = inspectedDistance;
    }

    public int getInspectedCount() {
        return inspectedCount;
    }

    public void setInspectedCount(int inspectedCount) {
        this.inspectedCount = inspectedCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getInspectMonthDoc() {
        // Kept as raw text and not parsed in this class; a null value reads as "".
        return inspectMonthDoc == null ? "" : inspectMonthDoc;
    }

    public void setInspectMonthDoc(String inspectMonthDoc) {
        this.inspectMonthDoc = inspectMonthDoc;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public OtherPerformanceGroup getRoadInspectDocMap() {
        return roadInspectDocMap;
    }

    public void setRoadInspectDocMap(OtherPerformanceGroup roadInspectDocMap) {
        this.roadInspectDocMap = roadInspectDocMap;
    }
}
