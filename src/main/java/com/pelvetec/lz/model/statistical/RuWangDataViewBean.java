/*
 * Holds one statistics tile's title, value text and icon; the only constructor needs all three,
 * and the setters replace them later.
 */
package com.pelvetec.lz.model.statistical;

/**
 * 统计页的数据块：标题、数值与图标资源
 */
public class RuWangDataViewBean {

    private String title;
    private String value;
    /**
     * An int identifier for the icon, passed through unchanged.
     */
    private int icon;

    public RuWangDataViewBean(String title, String value, int icon) {
        this.title = title;
        this.value = value;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
