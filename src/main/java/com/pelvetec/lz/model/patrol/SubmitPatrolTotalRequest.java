/*
 * Carries one patrol submission as a mutable bean: totals such as distance, duration and start and
 * end times, route codes and names, free-text fields, event id lists and the per-line entries in
 * childInspectParam. Callers fill it through the nine-argument constructor or through the setters,
 * each of which returns the same object so calls can be chained. Getters for most strings and all
 * lists turn a null field into "" or a new empty list, and an unset inspect mode into 1, so
 * readers never see null there; weather is the one string getter that returns its field unchanged.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitPatrolTotalRequest implements Serializable {

    /**
     * distance : 0
     * duration : 0
     * rdPathCodeStr :
     * remark :
     * startTime : 0
     * mapAxis :
     * childInspectParam : []
     * version
     */

    // 轨迹保存时间、版本号
    // 轨迹最小显示点位间隔
    private long saveTime;
    /**
     * Null unless set; getVersion then reports "".
     */
    private String version;
    private int sectionPointDistance;
    private int inspectPointDistance;


    private boolean refreshDoc;//是否更新附属物文档
    private String sectionIdList;//所以巡查过的section
    //新增事件id列表
    private List<Integer> reportEventIds = new ArrayList<>();
    // 上报其他事件
    private List<Long> eventKeyList = new ArrayList<>();
    private int effeDistance;
    private int distance;
    private int duration;
    private String rdPathCodeStr;
    private String rdPathNameStr;
    private String remark;
    private String weather;
    private long startTime;
    private String mapAxis;
    private long endTime;
    /**
     * Boxed so an unset mode stays null; getInspectMode maps that null to 1.
     */
    private Integer inspectMode;
    /**
     * May stay null; getChildInspectParam then hands out a fresh empty list on each call, so items
     * added to that returned list are lost and setChildInspectParam is needed to store entries.
     */
    private List<SubmitPatrolLineRequest> childInspectParam;


    /**
     * Leaves every field at its default: numbers 0, refreshDoc false, the two event-id lists empty
     * and the rest null.
     */
    public SubmitPatrolTotalRequest() {
    }

    /**
     * Sets only the nine fields named; saveTime, version, the two point distances, effeDistance,
     * endTime, inspectMode, refreshDoc and sectionIdList keep their defaults and need setters
     * afterwards.
     */
    public SubmitPatrolTotalRequest(int distance, int duration, String rdPathCodeStr, String rdPathNameStr,
                                    String remark, String weather, long startTime, String mapAxis,
                                    List<SubmitPatrolLineRequest> childInspectParam) {
        this.distance = distance;
        this.duration = duration;
        this.rdPathCodeStr = rdPathCodeStr;
        this.rdPathNameStr = rdPathNameStr;
        this.remark = remark;
        this.weather = weather;
        this.startTime = startTime;
        this.mapAxis = mapAxis;
        this.childInspectParam = childInspectParam;
    }

    public int getSectionPointDistance() {
        return sectionPointDistance;
    }

    /**
     * Like every setter here, returns this, so new
     * SubmitPatrolTotalRequest().setSaveTime(t).setVersion(v) builds the request in one
     * expression.
     */
    public SubmitPatrolTotalRequest setSectionPointDistance(int sectionPointDistance) {
        this.sectionPointDistance = sectionPointDistance;
        return this;
    }

    public int getInspectPointDistance() {
        return inspectPointDistance;
    }

    public SubmitPatrolTotalRequest setInspectPointDistance(int inspectPointDistance) {
        this.inspectPointDistance = inspectPointDistance;
        return this;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public SubmitPatrolTotalRequest setSaveTime(long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public SubmitPatrolTotalRequest setVersion(String version) {
        this.version = version;
        return this;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public SubmitPatrolTotalRequest setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
        return this;
    }

    /**
     * Uses the get prefix rather than is for this boolean.
     */
    public boolean getRefreshDoc() {
        return refreshDoc;
    }

    public SubmitPatrolTotalRequest setRefreshDoc(boolean refreshDoc) {
        this.refreshDoc = refreshDoc;
        return this;
    }

    public String getSectionIdList() {
        return sectionIdList == null ? "" : sectionIdList;
    }

    public SubmitPatrolTotalRequest setSectionIdList(String sectionIdList) {
        this.sectionIdList = sectionIdList;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public SubmitPatrolTotalRequest setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public List<Long> getEventKeyList() {
        // Once setEventKeyList(null) has run, this branch returns a new list that is not stored,
        // so adding to it does not change the request.
        if (eventKeyList == null) {
            return new ArrayList<>();
        }
        return eventKeyList;
    }

    public SubmitPatrolTotalRequest setEventKeyList(List<Long> eventKeyList) {
        this.eventKeyList = eventKeyList;
        return this;
    }

    public List<Integer> getReportEventIds() {
        if (reportEventIds == null) {
            return new ArrayList<>();
        }
        return reportEventIds;
    }

    public SubmitPatrolTotalRequest setReportEventIds(List<Integer> reportEventIds) {
        this.reportEventIds = reportEventIds;
        return this;
    }

    public String getRdPathNameStr() {
        return rdPathNameStr == null ? "" : rdPathNameStr;
    }

    public SubmitPatrolTotalRequest setRdPathNameStr(String rdPathNameStr) {
        this.rdPathNameStr = rdPathNameStr;
        return this;
    }

    /**
     * No null default here: a null weather is returned as null.
     */
    public String getWeather() {
        return weather;
    }

    public SubmitPatrolTotalRequest setWeather(String weather) {
        this.weather = weather;
        return this;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public SubmitPatrolTotalRequest setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    /**
     * Gives 1 when no mode was set, for example after the nine-argument constructor.
     */
    public Integer getInspectMode() {
        return inspectMode == null ? 1 : inspectMode;
    }

    public SubmitPatrolTotalRequest setInspectMode(Integer inspectMode) {
        this.inspectMode = inspectMode;
        return this;
    }

    /**
     * True only when the effective mode is 2; an unset mode counts as 1 and gives false.
     */
    public boolean inspectModeIsNoTrack() {
        return Integer.valueOf(getInspectMode()).equals(2);
    }

    public List<SubmitPatrolLineRequest> getChildInspectParam() {
        if (childInspectParam == null) {
            return new ArrayList<>();
        }

        return childInspectParam;
    }

    public SubmitPatrolTotalRequest setChildInspectParam(List<SubmitPatrolLineRequest> childInspectParam) {
        this.childInspectParam = childInspectParam;
        return this;
    }


    public int getDistance() {
        return distance;
    }

    public SubmitPatrolTotalRequest setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public SubmitPatrolTotalRequest setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getRdPathCodeStr() {
        return rdPathCodeStr == null ? "" : rdPathCodeStr;
    }

    public SubmitPatrolTotalRequest setRdPathCodeStr(String rdPathCodeStr) {
        this.rdPathCodeStr = rdPathCodeStr;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public SubmitPatrolTotalRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public SubmitPatrolTotalRequest setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Prints just seven fields and reads them directly, so null strings show as "null" rather than
     * the "" the getters give; childInspectParam is rendered by its list's own toString.
     */
    @Override
    public String toString() {
        try {
            return "SubmitPatrolTotalRequest{" +
                    "distance=" + distance +
                    ", duration=" + duration +
                    ", rdPathCodeStr='" + rdPathCodeStr + '\'' +
                    ", remark='" + remark + '\'' +
                    ", startTime=" + startTime +
                    ", mapAxis='" + mapAxis + '\'' +
                    ", childInspectParam=" + childInspectParam +
                    '}';
        } catch (Throwable throwable) {
            // Any throwable raised while building the text is caught here and its message returned
            // instead.
            return throwable.getMessage();
        }
    }
}
