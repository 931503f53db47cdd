/*
 * Holds one progress entry for a construct, pairing a progress number with text, a creation time
 * and a semicolon-separated picture list, and passes it between Android components through
 * Parcelable. String getters turn null into an empty string, and setters return this for chaining.
 * systemDomainPath is kept alongside the data and prefixed to each picture entry when
 * getPicUrlList builds full paths.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstuctProgressInfo implements Parcelable {

    private int id;
    private int constructId;
    private int progress;
    private String content;
    private String picUrls;
    private long createTime;

    /**
     * Null is read as an empty string, so with no path set getPicUrlList returns the split pieces
     * unchanged.
     */
    private String systemDomainPath;

    public String getSystemDomainPath() {
        return systemDomainPath == null ? "" : systemDomainPath;
    }

    public ConstuctProgressInfo setSystemDomainPath(String systemDomainPath) {
        this.systemDomainPath = systemDomainPath;
        return this;
    }

    public int getId() {
        return id;
    }

    public ConstuctProgressInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getConstructId() {
        return constructId;
    }

    public ConstuctProgressInfo setConstructId(int constructId) {
        this.constructId = constructId;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public ConstuctProgressInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public ConstuctProgressInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    /**
     * Splits getPicUrls() on ';' into a fresh list and prepends getSystemDomainPath() to each
     * piece, so "p1.png;p2.png" with path "up/" becomes "up/p1.png" and "up/p2.png". Null or empty
     * picUrls returns an empty list; trailing empty pieces are dropped by String.split, but an
     * empty piece between two separators becomes just the prefix.
     */
    public List<String> getPicUrlList() {
        List<String> data = new ArrayList<>();
        if (TextUtils.isEmpty(getPicUrls())) {
            return data;
        }
        String[] imgs = getPicUrls().split(";");
        for (String img : imgs) {
            data.add(getSystemDomainPath() + img);
        }
        return data;
    }

    public ConstuctProgressInfo setPicUrls(String picUrls) {
        this.picUrls = picUrls;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ConstuctProgressInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public ConstuctProgressInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must stay identical to the read order in the Parcel constructor below,
     * including systemDomainPath last, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.constructId);
        dest.writeInt(this.progress);
        dest.writeString(this.content);
        dest.writeString(this.picUrls);
        dest.writeLong(this.createTime);
        dest.writeString(this.systemDomainPath);
    }

    protected ConstuctProgressInfo(Parcel in) {
        this.id = in.readInt();
        this.constructId = in.readInt();
        this.progress = in.readInt();
        this.content = in.readString();
        this.picUrls = in.readString();
        this.createTime = in.readLong();
        this.systemDomainPath = in.readString();
    }

    public static final Creator<ConstuctProgressInfo> CREATOR = new Creator<ConstuctProgressInfo>() {
        @Override
        public ConstuctProgressInfo createFromParcel(Parcel source) {
            return new ConstuctProgressInfo(source);
        }

        @Override
        public ConstuctProgressInfo[] newArray(int size) {
            return new ConstuctProgressInfo[size];
        }
    };
}
