/*
 * Base class for items grouped by pinyin; pys and type are public so subclasses set them directly,
 * and getPys turns a null into an empty string.
 */
package com.pelvetec.lz.model;

import java.io.Serializable;

/**
 * 拼音排序基类：pys 为首字母缩写，namePys 为全拼，供按字母分组、检索使用
 */
public class PingYing implements Serializable {
    public String pys;//拼音首字母
    public int type;
    private String namePys;//全拼

    public String getPys() {
        return pys == null ? "" : pys;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }

    public String getNamePys() {
        return namePys;
    }

    public void setNamePys(String namePys) {
        this.namePys = namePys;
    }
}
