/*
 * Describes a file already on the server: its name, url, a display size and an upload time, all as
 * strings, so no number or date parsing happens here. It crosses Android components as a
 * Parcelable whose four strings are written and read in the same fixed order.
 */
package com.pelvetec.lz.model.annex;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器返回的已上传文件信息
 */
public class FileBean implements Parcelable {

    private String fileName;
    private String fileUrl;
    /**
     * Already formatted text, so sorting by it compares strings, not byte counts; for example "9
     * KB" sorts after "10 KB".
     */
    private String fileSizeStr;//文件大小
    private String fileCrateTime;//上传时间 yyyy-MM-dd HH:mm

    public FileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSizeStr() {
        return fileSizeStr;
    }

    public void setFileSizeStr(String fileSizeStr) {
        this.fileSizeStr = fileSizeStr;
    }

    public String getFileCrateTime() {
        return fileCrateTime;
    }

    public void setFileCrateTime(String fileCrateTime) {
        this.fileCrateTime = fileCrateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileSizeStr);
        dest.writeString(this.fileCrateTime);
    }

    /**
     * Must keep the read order of writeToParcel; swapping two reads would silently put the url
     * into the name and so on, with no error raised.
     */
    protected FileBean(Parcel in) {
        this.fileName = in.readString();
        this.fileUrl = in.readString();
        this.fileSizeStr = in.readString();
        this.fileCrateTime = in.readString();
    }

    public static final Parcelable.Creator<FileBean> CREATOR = new Parcelable.Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel source) {
            return new FileBean(source);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
