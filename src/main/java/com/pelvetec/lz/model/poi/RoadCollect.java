/*
 * Holds one route collection task with its id, title, address, coordinate string and publish time,
 * all as strings and serializable as a whole.
 */
package com.pelvetec.lz.model.poi;

import java.io.Serializable;

/**
 * 路线采集任务：axis 为坐标串
 */
public class RoadCollect implements Serializable {

    private String taskId;
    private String title;
    private String adress;
    private String axis;
    private String time;//发布时间

    public RoadCollect() {
    }

    /**
     * Takes the fields in declaration order; every getter returns the stored value unchanged, so
     * any of them can be null.
     */
    public RoadCollect(String taskId, String title, String adress, String axis, String time) {
        this.taskId = taskId;
        this.title = title;
        this.adress = adress;
        this.axis = axis;
        this.time = time;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getAxis() {
        // Returned as stored; nothing here parses or validates the coordinate string.
        return axis;
    }

    public void setAxis(String axis) {
        this.axis = axis;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
