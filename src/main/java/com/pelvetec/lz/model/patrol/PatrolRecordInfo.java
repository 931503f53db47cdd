/*
 * Holds one patrol record as a Serializable object and adds a null-safe view of its string fields
 * and its inspection mode. The string getters turn null into an empty string, while the numeric
 * fields simply default to 0. inspectModeIsNoTrack builds on getInspectMode, so both share the
 * same default.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

/**
 * 巡查记录：distance、effeDistance 单位为米，duration 单位为秒；
 * rdPathCode、rdPathName 为以“、”分隔的多条路线
 */
public class PatrolRecordInfo implements Serializable {

    private int id;
    private String rdPathCode;
    private String rdPathName;
    private String displayName;//巡查人
    private String channel;//巡查方式
    private long startTime;
    private long endTime;
    private int duration;
    private int distance;
    private int effeDistance;//有效里程
    private String mapAxis;//轨迹
    /**
     * Nullable so that an absent mode can be told apart from a set one; getInspectMode maps that
     * absence to 1.
     */
    private Integer inspectMode;//1 轨迹模式 2 无轨迹模式

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getChannel() {
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getEffeDistance() {
        return effeDistance;
    }

    public void setEffeDistance(int effeDistance) {
        this.effeDistance = effeDistance;
    }

    public String getMapAxis() {
        return mapAxis == null ? "" : mapAxis;
    }

    public void setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
    }

    public Integer getInspectMode() {
        // A null mode is treated as 1, the track mode, so records without the field behave as
        // tracked.
        return inspectMode == null ? 1 : inspectMode;
    }

    public void setInspectMode(Integer inspectMode) {
        this.inspectMode = inspectMode;
    }

    public boolean inspectModeIsNoTrack() {
        // getInspectMode returns an Integer, so comparing it with 2 unboxes to int and compares
        // values, not references; null has already become 1, so no NullPointerException can occur
        // here. Example: mode 2 gives true, while null gives false.
        return getInspectMode() == 2;
    }
}
