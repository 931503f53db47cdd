/*
 * A serializable bean for one laws-and-regulations list entry, with plain getters and setters and
 * no logic; being Serializable lets it travel in an Intent extra.
 */
package com.pelvetec.lz.main.activity.lawsreg;

import java.io.Serializable;

/**
 * 法律法规列表项，url 为空时在 StudyLawsRegActivity 中显示正文
 */
public class LawsRegListItem implements Serializable {

    private int id;
    private String title;
    private String content;
    private long time;//发布时间，毫秒
    /**
     * Decides how the entry is displayed, so it must be read before choosing between opening a
     * link and showing content.
     */
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
