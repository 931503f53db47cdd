/*
 * Holds one work item with text fields, creator details, two string lists and a nullable check
 * status, and carries it through a Parcel. isPermission reads the status to give a yes or no
 * result. Getters turn null text and lists into "" and empty lists, while the Parcel code writes
 * the raw fields so nulls survive a round trip. Write and read order must match field by field.
 */
package com.pelvetec.lz.model.work;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WorkMovingInfo implements Parcelable {

    /**
     * Boxed so it can be null, for instance before a value is assigned; it goes through the Parcel
     * with writeValue and readValue to keep that null.
     */
    private Integer id;
    private int areaid;
    private String title;
    private String summary;// 信息摘要
    private String urls;
    private int createUserId;
    private long createTime;
    private String provKeyno;
    private String content;
    private String account;
    private String areaName;
    private String screateusername;
    private List<String> urlList;
    private String oldUrls;//旧版链接
    private List<String> imageList;
    /**
     * Nullable; only the value 1 counts in isPermission.
     */
    private Integer checkStatus; //审核结果

    /**
     * The null check comes first because comparing a null Integer with 1 would unbox it and throw;
     * so null gives false, 1 gives true, and 2 or 0 give false.
     */
    public boolean isPermission() {
        return getCheckStatus() != null && getCheckStatus() == 1;
    }

    public String getOldUrls() {
        return oldUrls == null ? "" : oldUrls;
    }

    public void setOldUrls(String oldUrls) {
        this.oldUrls = oldUrls;
    }

    public List<String> getImageList() {
        // When the field is null each call returns a new empty list, so items added to it are not
        // kept.
        return imageList == null ? new ArrayList<>() : imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getScreateusername() {
        return screateusername == null ? "" : screateusername;
    }

    public void setScreateusername(String screateusername) {
        this.screateusername = screateusername;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrls() {
        return urls == null ? "" : urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProvKeyno() {
        return provKeyno == null ? "" : provKeyno;
    }

    public void setProvKeyno(String provKeyno) {
        this.provKeyno = provKeyno;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<String> getUrlList() {
        // Same null rule as getImageList: additions to the returned empty list are lost unless
        // setUrlList is used.
        return urlList == null ? new ArrayList<>() : urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * All fields start null or zero, so isPermission is false and the text getters return "".
     */
    public WorkMovingInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag before the number, which lets a null id be written; the
        // reader must use readValue at this same position.
        dest.writeValue(this.id);
        dest.writeInt(this.areaid);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.urls);
        // areaid, createUserId and createTime are primitives and are written without tags, so they
        // read back as plain values.
        dest.writeInt(this.createUserId);
        dest.writeLong(this.createTime);
        dest.writeString(this.provKeyno);
        dest.writeString(this.content);
        dest.writeString(this.account);
        dest.writeString(this.areaName);
        dest.writeString(this.screateusername);
        // A null urlList is written as a null marker, and createStringArrayList then gives null,
        // not an empty list.
        dest.writeStringList(this.urlList);
        dest.writeString(this.oldUrls);
        dest.writeStringList(this.imageList);
        // checkStatus is written last with writeValue, so a null status is read back as null and
        // isPermission still gives false.
        dest.writeValue(this.checkStatus);
    }

    protected WorkMovingInfo(Parcel in) {
        // readValue returns an Object that is cast to Integer; it is null when null was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.areaid = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.urls = in.readString();
        this.createUserId = in.readInt();
        this.createTime = in.readLong();
        this.provKeyno = in.readString();
        this.content = in.readString();
        this.account = in.readString();
        this.areaName = in.readString();
        this.screateusername = in.readString();
        // Lists are rebuilt in the same slots they were written to: urlList before oldUrls, then
        // imageList.
        this.urlList = in.createStringArrayList();
        this.oldUrls = in.readString();
        this.imageList = in.createStringArrayList();
        this.checkStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this Creator to rebuild a WorkMovingInfo from a Parcel and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<WorkMovingInfo> CREATOR = new Parcelable.Creator<WorkMovingInfo>() {
        @Override
        public WorkMovingInfo createFromParcel(Parcel source) {
            return new WorkMovingInfo(source);
        }

        @Override
        public WorkMovingInfo[] newArray(int size) {
            return new WorkMovingInfo[size];
        }
    };
}
