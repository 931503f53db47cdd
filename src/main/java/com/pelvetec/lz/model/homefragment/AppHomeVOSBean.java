/*
 * Describes one sub-home page entry: its id, name, code, level and creation time, together with
 * the name and code of its parent home page. Every String getter returns an empty string instead
 * of null, so callers can display or compare codes without null checks. The int and long fields
 * read as 0 when never set.
 */
package com.pelvetec.lz.model.homefragment;

public class AppHomeVOSBean {
    private int id;
    /**
     * 子首页名称
     */
    private String homeName;
    /**
     * 子首页编码
     */
    private String homeCode;
    /**
     * 首页层级
     */
    private int homeLevel;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 父首页名称
     */
    private String homesName;
    /**
     * 父首页编码
     */
    private String homesCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomeName() {
        if (homeName == null) {
            return "";
        }
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeCode() {
        if (homeCode == null) {
            return "";
        }
        return homeCode;
    }

    public void setHomeCode(String homeCode) {
        this.homeCode = homeCode;
    }

    public int getHomeLevel() {
        return homeLevel;
    }

    public void setHomeLevel(int homeLevel) {
        this.homeLevel = homeLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * homesName and homesCode differ from homeName and homeCode by one letter; per their field
     * comments they hold the parent's values, not this entry's.
     */
    public String getHomesName() {
        if (homesName == null) {
            return "";
        }
        return homesName;
    }

    public void setHomesName(String homesName) {
        this.homesName = homesName;
    }

    public String getHomesCode() {
        if (homesCode == null) {
            return "";
        }
        return homesCode;
    }

    public void setHomesCode(String homesCode) {
        this.homesCode = homesCode;
    }


}
