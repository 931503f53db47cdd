/*
 * Holds one home-page carousel entry: a title, the image address to show and the article address
 * it leads to. Each field is only set and read through plain accessors with no defaults, so an
 * unset field stays null.
 */
package com.pelvetec.lz.model.homefragment;

/**
 * 首页轮播图
 */
public class BannerInfo {

    private String title;
    private String picUrl;//图片地址
    private String articleUrl;//文章地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}
