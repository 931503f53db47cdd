/*
 * Holds only the title from a news push's extra data.
 */
package com.pelvetec.lz.model.push;

/**
 * 新闻推送的附加信息（JSON）
 */
public class NewsExtrax {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
