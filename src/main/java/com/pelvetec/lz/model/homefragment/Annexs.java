/*
 * Holds one attachment record: ids, name, size, remote URL, creation time, optional Base64 content
 * and a local file path, plus a download status limited to four constants. Being Serializable, an
 * instance can be passed whole between components. Most String getters turn null into an empty
 * string. getPath prefers the local file path over the URL once one is set, and getType derives a
 * file extension from the last segment of the URL.
 */
package com.pelvetec.lz.model.homefragment;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Annexs implements Serializable {
    /**
     * 是否下载
     */
    public static final int NODOWN = 0;
    /**
     * These four values are the only states setDownStatus accepts, and downStatus starts at
     * NODOWN.
     */
    public static final int DOWNLOAD = 1;
    public static final int HAVEDOWN = 2;
    public static final int DOWNERROE = 3;
    /**
     * Boxed, so it stays null until set, unlike the int ids below, which default to 0.
     */
    private Integer id;
    //附件id
    private int enclosureId;
    //id
    private int messageNoticeId;
    //区域id
    private int areaid;
    //用户id
    private int adminUserId;

    //附件名称
    private String enclosureName;
    private String enclosureUrl;
    // 文件大小
    private String enclosureSize;
    private long createTime;
    private String enclosureBase64;
    //是否下载
    @IntDef({NODOWN, DOWNLOAD, HAVEDOWN, DOWNERROE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownStatus {

    }

    /**
     * DownStatus has source retention, so only lint checks that callers pass one of the four
     * constants; nothing is kept or enforced at runtime.
     */
    @DownStatus
    private int downStatus = NODOWN;

    /**
     * setter方法 是否下载
     *
     * @param mDownStatus 不下载 还是下载
     */
    public void setDownStatus(@DownStatus int mDownStatus) {
        // A value outside the four constants matches no case, so downStatus keeps its previous
        // value; for example, setDownStatus(7) after DOWNLOAD leaves DOWNLOAD.
        switch (mDownStatus) {
            case NODOWN:
                downStatus = NODOWN;
                break;
            case DOWNLOAD:
                downStatus = DOWNLOAD;
                break;
            case HAVEDOWN:
                downStatus = HAVEDOWN;
                break;
            case DOWNERROE:
                downStatus = DOWNERROE;
                break;
        }
    }


    public int getEnclosureId() {
        return enclosureId;
    }

    public void setEnclosureId(int enclosureId) {
        this.enclosureId = enclosureId;
    }

    public String getEnclosureBase64() {
        return enclosureBase64 == null ? "" : enclosureBase64;
    }

    public void setEnclosureBase64(String enclosureBase64) {
        this.enclosureBase64 = enclosureBase64;
    }


    /**
     * 文件下载路径
     */
    private String filePath;

    public int getDownStatus() {
        return downStatus;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Annexs() {
    }


    /**
     * Returns the text after the last dot, but only when the last '/'-separated segment contains a
     * dot. For example, "files/report.pdf" gives "pdf", while "v1.2/readme" gives "" because its
     * only dot lies in an earlier segment; an empty URL also gives "".
     */
    public String getType() {
        if (enclosureUrl.isEmpty()) {
            return "";
        }
        if (!enclosureUrl.substring(enclosureUrl.lastIndexOf("/") + 1, enclosureUrl.length()).contains(".")) {
            return "";
        }
        return enclosureUrl.substring(enclosureUrl.lastIndexOf(".") + 1, enclosureUrl.length());
    }


    /**
     *  附件后缀名称
     */
    private String suffixName;

    public String getSuffixName() {
        return suffixName == null ? "" : suffixName;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public Annexs setSuffixName(String suffixName) {
        this.suffixName = suffixName;
        return this;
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

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getMessageNoticeId() {
        return messageNoticeId;
    }

    public void setMessageNoticeId(int messageNoticeId) {
        this.messageNoticeId = messageNoticeId;
    }

    public String getEnclosureName() {
        if (enclosureName == null) {
            return "";
        }
        return enclosureName;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }

    public String getEnclosureSize() {
        if (enclosureSize == null) {
            return "";
        }
        return enclosureSize;
    }

    public void setEnclosureSize(String enclosureSize) {
        this.enclosureSize = enclosureSize;
    }

    public String getEnclosureUrl() {
        if (enclosureUrl == null) {
            return "";
        }
        return enclosureUrl;
    }

    /**
     * A non-empty filePath wins; a null or empty one falls back to the enclosureUrl field itself
     * rather than to the null-safe getter.
     */
    public String getPath() {

        if (TextUtils.isEmpty(filePath)) {
            return enclosureUrl;
        } else {
            return filePath;

        }

    }

    public void setEnclosureUrl(String enclosureUrl) {
        this.enclosureUrl = enclosureUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves enclosureSize null and createTime 0, so getEnclosureSize returns an empty string.
     */
    public Annexs(String enclosureName, String enclosureUrl) {
        this.enclosureName = enclosureName;
        this.enclosureUrl = enclosureUrl;
    }

    public Annexs(String enclosureName, String enclosureSize, String enclosureUrl, long createTime) {
        this.enclosureName = enclosureName;
        this.enclosureSize = enclosureSize;
        this.enclosureUrl = enclosureUrl;
        this.createTime = createTime;
    }
}
