/*
 * Serializable record pairing an int id and two names with image URLs; its getters replace null
 * strings and lists with empty ones.
 */
package com.pelvetec.lz.model.permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PmImgBean implements Serializable {
    private int id;//施工许可账号
    private String firmName;//企业名称
    private String resName;//资源名称
    private List<String> imgsUrls;//印戳图片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirmName() {
        return firmName == null ? "" : firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getResName() {
        return resName == null ? "" : resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * A null list yields a fresh empty list on each call that isn't stored, so adding to it
     * changes nothing.
     */
    public List<String> getImgsUrls() {
        return imgsUrls == null ? new ArrayList<>() : imgsUrls;
    }

    public void setImgsUrls(List<String> imgsUrls) {
        this.imgsUrls = imgsUrls;
    }
}
