/*
 * Carries a notebook entry, with its conent text, several media and file paths, a FileBean
 * attachment list and a timeScope value, as a Parcelable. String getters and getFiles replace null
 * with empty values, and the Parcel constructor must read the ten fields in the same order
 * writeToParcel writes them, with the attachment list rebuilt through FileBean's own CREATOR.
 */
package com.pelvetec.lz.model.notebook;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:记事簿数据bean
 */
public class NotebookBean implements Parcelable {
    /**
     * Declared ahead of the fields; Android finds this static CREATOR to rebuild a NotebookBean
     * from a Parcel via the protected constructor.
     */
    public static final Creator<NotebookBean> CREATOR = new Creator<NotebookBean>() {
        @Override
        public NotebookBean createFromParcel(Parcel source) {
            return new NotebookBean(source);
        }

        @Override
        public NotebookBean[] newArray(int size) {
            return new NotebookBean[size];
        }
    };
    /**
     * 记事本id
     */
    private int id;
    /**
     * 记事本文字内容
     */
    private String conent;
    private String fileName;
    //记事本更新时间
    private String updateTime;
    //记事本音频路径
    private String audioPath;
    //记事本视频路径
    private String videoPath;
    //记事本图片路径
    private String picturePath;
    //记事本文件路径
    private String filePath;
    //附件信息
    private List<FileBean> files;
    //时间范围
    private int timeScope = 1;

    /**
     * Leaves id at 0 and timeScope at 1 from its field initializer; every String and the
     * attachment list stay null.
     */
    public NotebookBean() {
    }

    /**
     * Field initializers run before this body, so the timeScope read last here overwrites the
     * default of 1 with whatever value was parcelled.
     */
    protected NotebookBean(Parcel in) {
        this.id = in.readInt();
        this.conent = in.readString();
        this.fileName = in.readString();
        this.updateTime = in.readString();
        this.audioPath = in.readString();
        this.videoPath = in.readString();
        this.picturePath = in.readString();
        this.filePath = in.readString();
        // writeTypedList marks a null list specially and createTypedArrayList then returns null,
        // so a bean sent with files unset arrives with files still null.
        this.files = in.createTypedArrayList(FileBean.CREATOR);
        this.timeScope = in.readInt();
    }

    public int getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(int timeScope) {
        this.timeScope = timeScope;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConent() {
        return conent == null ? "" : conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAudioPath() {
        return audioPath == null ? "" : audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPicturePath() {
        return picturePath == null ? "" : picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<FileBean> getFiles() {
        // When files is null this returns a fresh empty list that is not stored, so adding to it
        // changes nothing on the bean; use setFiles to attach files.
        return files == null ? new ArrayList<>() : files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.conent);
        dest.writeString(this.fileName);
        dest.writeString(this.updateTime);
        dest.writeString(this.audioPath);
        dest.writeString(this.videoPath);
        dest.writeString(this.picturePath);
        dest.writeString(this.filePath);
        // Writes the list size and then each FileBean through its own writeToParcel, matching the
        // createTypedArrayList read in the constructor.
        dest.writeTypedList(this.files);
        dest.writeInt(this.timeScope);
    }
}
