/*
 * Holds one patch record for an app version in an area: the patch number, download address,
 * description and release time, with plain getters and setters. It is Serializable so it can be
 * stored or passed as a whole, and its two String getters turn null into an empty string.
 */
package com.pelvetec.lz.model.xml.update;

import java.io.Serializable;

public class PatchInfo implements Serializable {

    private int id;  //主键
    private int areaid;                 //地区信息
    private int appVersionCode;         //app版本号
    private int appPatchCode;           //获取的补丁编号
    private String patchUrl;            //补丁apk文件下载地址
    private String patchDesc;           //补丁说明
    private long createTime;           //补丁发布时间



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public int getAppPatchCode() {
        return appPatchCode;
    }

    public void setAppPatchCode(int appPatchCode) {
        this.appPatchCode = appPatchCode;
    }

    public String getPatchUrl() {
        // Callers get "" rather than null when no address was set, though the field itself stays
        // null; getPatchDesc behaves the same way.
        return patchUrl == null ? "" : patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getPatchDesc() {
        return patchDesc == null ? "" : patchDesc;
    }

    public void setPatchDesc(String patchDesc) {
        this.patchDesc = patchDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
