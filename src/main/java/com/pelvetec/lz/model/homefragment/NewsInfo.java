/*
 * Carries one news item, plus helpers that turn the numeric level and status into display text.
 * getLevelStr reads level, and isRelease reads status. getStatusStr and getReleaseStr both build
 * on isRelease, so changing what counts as published means editing isRelease alone. The class
 * implements Serializable, so any field added must itself be serializable or transient.
 */
package com.pelvetec.lz.model.homefragment;

import java.io.Serializable;

/**
 * 新闻：status 1 为已发布，level 为紧急程度
 */
public class NewsInfo implements Serializable {

    private Integer id;
    private String title;
    private String content;
    private String url;//外链地址
    private Integer level;//紧急程度
    private Integer status;//发布状态
    private long createTime;
    private String account;//创建人
    private String areaName;
    private boolean permission;//是否可编辑、删除

    public NewsInfo() {
    }

    /**
     * Fills only title and url, and every other field keeps its default. Level and status stay
     * null here, so isRelease returns false and the item reports as unpublished.
     */
    public NewsInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /**
     * 1 特别紧急、2 紧急、3 一般
     */
    public String getLevelStr() {
        // A null level would throw when the switch unboxes it, so it is turned into an empty
        // string first.
        if (level == null) return "";
        switch (level) {
            case 1:
                return "特别紧急";
            case 2:
                return "紧急";
            case 3:
                return "一般";
        }
        // Any level outside 1 to 3, such as 0 or 4, also ends here and yields an empty string
        // rather than an error.
        return "";
    }

    /**
     * status 为 1 时表示已发布
     */
    public boolean isRelease() {
        // The null check must come first, because comparing a null Integer with 1 unboxes it and
        // throws. Status 0 and status null both give false.
        return status != null && status == 1;
    }

    public String getStatusStr() {
        return isRelease() ? "已发布" : "未发布";
    }

    /**
     * 发布按钮的文字：已发布的可停止发布
     */
    public String getReleaseStr() {
        // Gives the action opposite to the current state: status 1 shows the stop label, and
        // anything else, including null, shows the publish label.
        return isRelease() ? "停止发布" : "发布";
    }
}
