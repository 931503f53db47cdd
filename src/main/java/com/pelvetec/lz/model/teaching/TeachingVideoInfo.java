/*
 * Holds one teaching video's name, address, cover and creation time; no getter guards against
 * null, and createTime is 0 when never set.
 */
package com.pelvetec.lz.model.teaching;

/**
 * 教学视频
 */
public class TeachingVideoInfo {

    private String resName;
    private String resUrl;
    private String thumbnail;//封面
    /**
     * Kept as a raw long; this class does no date conversion.
     */
    private long createTime;

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
