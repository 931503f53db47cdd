/*
 * Serializable holder for one user's monthly figures, which can also turn its month document text
 * into PerformanceInfo objects. getInspectMonthDocListBean reads the text through
 * getInspectMonthDoc, turns it into a map with GsonUtil and parses each value on its own. A null
 * roadInspectDocMap reads as a new empty PerformanceGroup. yearmonth and displayName are returned
 * as they are, so they may be null.
 */
package com.pelvetec.lz.model.statistical.patrol;

import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自检员 返回结果
 */

public class StatisticalZGYPatrol implements Serializable {

    private int id;
    private int taskCount;
    private int inspectedCount;
    private int areaid;
    private int adminUserId;
    private int manageDistance;
    private int inspectDistance;
    private int duration;
    private String yearmonth;
    private String inspectMonthDoc;
    private int statu;
    private String displayName;

    private PerformanceGroup roadInspectDocMap;

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getInspectedCount() {
        return inspectedCount;
    }

    public void setInspectedCount(int inspectedCount) {
        this.inspectedCount = inspectedCount;
    }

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

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getManageDistance() {
        return manageDistance;
    }

    public void setManageDistance(int manageDistance) {
        this.manageDistance = manageDistance;
    }

    public int getInspectDistance() {
        return inspectDistance;
    }

    public void setInspectDistance(int inspectDistance) {
        this.inspectDistance = inspectDistance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public String getInspectMonthDoc() {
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
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public PerformanceGroup getRoadInspectDocMap() {
        // When the field is null, each call builds a fresh PerformanceGroup that is not stored, so
        // changes made to it are lost.
        return roadInspectDocMap == null ? new PerformanceGroup() : roadInspectDocMap;
    }

    public void setRoadInspectDocMap(PerformanceGroup roadInspectDocMap) {
        this.roadInspectDocMap = roadInspectDocMap;
    }

    /**
     * Parses the text again on every call and returns a new list; the map keys are dropped, and
     * the list follows the map's iteration order.
     */
    public List<PerformanceInfo> getInspectMonthDocListBean() {

        List<PerformanceInfo> infos = new ArrayList<>();
        // getInspectMonthDoc turns null into "", so both null and empty text return the empty list
        // without calling GsonUtil.
        if (getInspectMonthDoc().isEmpty()) {
            return infos;
        }
        Map<String, Object> map = GsonUtil.jsonToMap(getInspectMonthDoc(), false);
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            // The try sits inside the loop so that one entry that fails to parse is only printed
            // and skipped; the other entries still go into the list, which can therefore be
            // shorter than the map.
            try {
                // The raw cast assumes each value is a String; an entry of any other type ends in
                // an exception caught below and is skipped.
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                PerformanceInfo performanceInfo = GsonUtil.GsonToBean(entry.getValue(), PerformanceInfo.class);
                infos.add(performanceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }
}
