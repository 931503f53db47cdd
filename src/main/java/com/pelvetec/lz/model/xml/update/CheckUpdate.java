/*
 * Holds one version update record; versionName and remark come back as empty strings when null,
 * while url is returned as stored and may be null.
 */
package com.pelvetec.lz.model.xml.update;

/**
 * 版本更新信息，来自更新 xml 或接口；force 为是否强制更新，remark 中以 # 分行
 */
public class CheckUpdate {

    private int versionCode;
    private String versionName;
    private String url;//安装包地址
    private String remark;//更新说明
    private long updateDate;//更新时间
    /**
     * Defaults to false, so a record without the flag is treated as optional.
     */
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        // Returned unsplit, so any # line breaks are left for the caller to handle.
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
