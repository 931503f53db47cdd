/*
 * Holds one record of monthly patrol statistics as getter/setter fields and turns its JSON text
 * field into a list of PerformanceInfo objects. Two getters replace null with a default: the
 * document string reads as empty and the group reads as a new PerformanceGroup.
 * getInspectMonthDocListBean relies on the empty-string default, so an unset document gives an
 * empty list without any parsing.
 */
package com.pelvetec.lz.model.statistical;

import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticalZGYPatrol implements Serializable {

    private int taskCount;
    private int inspectedCount;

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

    private int id;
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
        // Null is reported as an empty string, so callers such as getInspectMonthDocListBean can
        // call isEmpty without a null check.
        if (inspectMonthDoc == null) return "";
        return inspectMonthDoc;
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
        // When unset, a new PerformanceGroup is returned on each call and is not stored, so
        // changes made to that returned object are not kept in this record.
        return roadInspectDocMap == null ? new PerformanceGroup() : roadInspectDocMap;
    }

    public void setRoadInspectDocMap(PerformanceGroup roadInspectDocMap) {
        this.roadInspectDocMap = roadInspectDocMap;
    }

    public List<PerformanceInfo> getInspectMonthDocListBean() {
        List<PerformanceInfo> list = new ArrayList<>();
        if (getInspectMonthDoc().isEmpty()) return list;
        PerformanceInfo data;
        // The document is read as a JSON object whose values are themselves JSON strings; the keys
        // are not used, and the list order follows the map's iteration order.
        Map<?, ?> map = GsonUtil.jsonToMap(getInspectMonthDoc(), false);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Each value is parsed on its own: a value that is not a String or fails to parse is
            // printed and skipped. For example, three entries with one malformed value give a
            // two-item list.
            try {
                data = GsonUtil.fromJson((String) entry.getValue(), PerformanceInfo.class);
                list.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
