/*
 * Holds one record linked to a construct by constructId, with area and town fields, free text, a
 * creation time and a semicolon-separated picture list, and moves it between Android components
 * through Parcelable. String getters return an empty string in place of null, and every setter
 * returns this so calls can be chained. The systemDomainPath value is used in two ways: it
 * prefixes each picture entry in getPicUrlList, and getConstructMesg copies it into the nested
 * UnderConstuctInfo before handing that object out.
 */
package com.pelvetec.lz.model.constuct.under;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConstuctHiddenInfo implements Parcelable {
    private int id;
    private int constructId;
    private int areaid;
    private String name;
    private String content;
    private String picUrls;
    private long createTime;
    private String constructName;

    private String displayName;
    private String townCode;
    private String townName;

    private UnderConstuctInfo constructMesg;

    /**
     * Whatever was set last is what getPicUrlList and getConstructMesg use, so set it before
     * calling either; null is read as an empty string.
     */
    private String systemDomainPath;

    public String getSystemDomainPath() {
        return systemDomainPath == null ? "" : systemDomainPath;
    }

    public ConstuctHiddenInfo setSystemDomainPath(String systemDomainPath) {
        this.systemDomainPath = systemDomainPath;
        return this;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public ConstuctHiddenInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public int getId() {
        return id;
    }

    public ConstuctHiddenInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getConstructId() {
        return constructId;
    }

    public ConstuctHiddenInfo setConstructId(int constructId) {
        this.constructId = constructId;
        return this;
    }

    public int getAreaid() {
        return areaid;
    }

    public ConstuctHiddenInfo setAreaid(int areaid) {
        this.areaid = areaid;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public ConstuctHiddenInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public ConstuctHiddenInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPicUrls() {
        return picUrls == null ? "" : picUrls;
    }

    /**
     * Builds a new list on each call by splitting getPicUrls() on ';' and prepending
     * getSystemDomainPath() to every piece; for example picUrls "a.jpg;b.jpg" with path "img/"
     * gives "img/a.jpg" and "img/b.jpg". Null or empty picUrls gives an empty list. String.split
     * drops trailing empty pieces, so "a.jpg;" gives one entry, but "a.jpg;;b.jpg" keeps an empty
     * middle piece that becomes the bare prefix.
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

    public ConstuctHiddenInfo setPicUrls(String picUrls) {
        this.picUrls = picUrls;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ConstuctHiddenInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getConstructName() {
        return constructName == null ? "" : constructName;
    }

    public ConstuctHiddenInfo setConstructName(String constructName) {
        this.constructName = constructName;
        return this;
    }

    public String getTownCode() {
        return townCode == null ? "" : townCode;
    }

    public ConstuctHiddenInfo setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public ConstuctHiddenInfo setTownName(String townName) {
        this.townName = townName;
        return this;
    }

    /**
     * Returns null when no nested object was set; otherwise it writes this object's current
     * systemDomainPath into the stored instance itself on every call, so the returned object
     * follows later changes to this one's path.
     */
    public UnderConstuctInfo getConstructMesg() {
        if (constructMesg == null) return null;
        constructMesg.setSystemDomainPath(getSystemDomainPath());
        return constructMesg;
    }

    public ConstuctHiddenInfo setConstructMesg(UnderConstuctInfo constructMesg) {
        this.constructMesg = constructMesg;
        return this;
    }

    public ConstuctHiddenInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a field in one place without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.constructId);
        dest.writeInt(this.areaid);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.picUrls);
        dest.writeLong(this.createTime);
        dest.writeString(this.constructName);
        dest.writeString(this.displayName);
        dest.writeString(this.townCode);
        dest.writeString(this.townName);
        // A null constructMesg is written as a null marker and reads back as null.
        dest.writeParcelable(this.constructMesg, flags);
        dest.writeString(this.systemDomainPath);
    }

    protected ConstuctHiddenInfo(Parcel in) {
        this.id = in.readInt();
        this.constructId = in.readInt();
        this.areaid = in.readInt();
        this.name = in.readString();
        this.content = in.readString();
        this.picUrls = in.readString();
        this.createTime = in.readLong();
        this.constructName = in.readString();
        this.displayName = in.readString();
        this.townCode = in.readString();
        this.townName = in.readString();
        // The nested type's class loader is passed so readParcelable can find the CREATOR of
        // UnderConstuctInfo.
        this.constructMesg = in.readParcelable(UnderConstuctInfo.class.getClassLoader());
        this.systemDomainPath = in.readString();
    }

    public static final Creator<ConstuctHiddenInfo> CREATOR = new Creator<ConstuctHiddenInfo>() {
        @Override
        public ConstuctHiddenInfo createFromParcel(Parcel source) {
            return new ConstuctHiddenInfo(source);
        }

        @Override
        public ConstuctHiddenInfo[] newArray(int size) {
            return new ConstuctHiddenInfo[size];
        }
    };
}
