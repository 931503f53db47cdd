/*
 * Describes one attachment to send and is passed between Android components as a Parcelable.
 * writeToParcel writes filePath, fileName and base64Code in that order, and the Parcel constructor
 * reads them back in the same order. Adding a field therefore means adding it at the same position
 * in both.
 */
package com.pelvetec.lz.model.annex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待上传的附件：filePath 为本地路径或已上传的地址，fileName 为文件名
 */
public class AnnexUpdateInfo implements Parcelable {

    private String filePath;
    private String fileName;
    private String base64Code;//随请求一起上传的文件内容（base64）

    public AnnexUpdateInfo() {
    }

    public AnnexUpdateInfo(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns an empty string for a null name, but writeToParcel sends the raw field, so a null
     * name stays null after a round trip.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBase64Code() {
        return base64Code;
    }

    public void setBase64Code(String base64Code) {
        this.base64Code = base64Code;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.base64Code);
    }

    /**
     * Reads with readString, which gives back null for any field that was written as null.
     */
    protected AnnexUpdateInfo(Parcel in) {
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.base64Code = in.readString();
    }

    public static final Parcelable.Creator<AnnexUpdateInfo> CREATOR = new Parcelable.Creator<AnnexUpdateInfo>() {
        @Override
        public AnnexUpdateInfo createFromParcel(Parcel source) {
            return new AnnexUpdateInfo(source);
        }

        @Override
        public AnnexUpdateInfo[] newArray(int size) {
            return new AnnexUpdateInfo[size];
        }
    };
}
