/*
 * Serializable task data passed through an Intent extra to the report screen. Only the id and
 * title can be read back, while the other fields are set-only. Status starts as UNKONW and each
 * path list starts empty; the setters replace those list references with the ones passed in.
 */
package com.pelvetec.lz.main.activity.processtask;

import com.pelvetec.lz.main.activity.task.TaskListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskProcessItem implements Serializable {
    private String taskId;
    private TaskListItem.STATUS status=TaskListItem.STATUS.UNKONW;
    private String title;
    private String address;
    private List<String> imagePaths=new ArrayList<>();
    private List<String> audioPaths=new ArrayList<>();
    private List<String> videoPaths=new ArrayList<>();
    private String startTime;
    private String endTime;
    private String remark;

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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(TaskListItem.STATUS status) {
        this.status = status;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAudioPaths(List<String> audioPaths) {
        this.audioPaths = audioPaths;
    }

    public void setVideoPaths(List<String> videoPaths) {
        this.videoPaths = videoPaths;
    }
}
