/*
 * A Parcelable payload with a project id, an integer progress value, content text, a creation
 * timestamp and a list of AnnexUpdateInfo entries. Setters return this for chaining. getContent
 * and getFiles replace null with "" or an empty list, while the two ints and the long default to
 * 0. Serialization writes and reads the fields in one fixed order.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class UnderProgressRequestInfo implements Parcelable {


    /**
     * createFromParcel passes the parcel to the protected constructor; newArray returns a
     * null-filled array of the requested size.
     */
    public static final Creator<UnderProgressRequestInfo> CREATOR = new Creator<UnderProgressRequestInfo>() {
        @Override
        public UnderProgressRequestInfo createFromParcel(Parcel source) {
            return new UnderProgressRequestInfo(source);
        }

        @Override
        public UnderProgressRequestInfo[] newArray(int size) {
            return new UnderProgressRequestInfo[size];
        }
    };
    private int constructId;
    private int progress;
    private String content;
    /**
     * A primitive long that goes through writeLong and readLong, so it is 0 when unset.
     */
    private long createTime;
    private List<AnnexUpdateInfo> files;

    public int getConstructId() {
        return constructId;
    }

    public UnderProgressRequestInfo setConstructId(int constructId) {
        this.constructId = constructId;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public UnderProgressRequestInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public UnderProgressRequestInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UnderProgressRequestInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * When files is null, the fresh empty list returned here is not stored, so additions to it do
     * not stick; use setFiles.
     */
    public List<AnnexUpdateInfo> getFiles() {
        if (files == null) return new ArrayList<>();
        return files;
    }

    public UnderProgressRequestInfo setFiles(List<AnnexUpdateInfo> files) {
        this.files = files;
        return this;
    }

    public UnderProgressRequestInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.constructId);
        dest.writeInt(this.progress);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeTypedList(this.files);
    }


    /**
     * Mirrors writeToParcel's order exactly; files comes back null if a null list was written.
     */
    protected UnderProgressRequestInfo(Parcel in) {
        this.constructId = in.readInt();
        this.progress = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.files = in.createTypedArrayList(AnnexUpdateInfo.CREATOR);
    }


}
