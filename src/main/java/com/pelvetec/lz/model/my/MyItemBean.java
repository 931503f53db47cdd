/*
 * Holds the data for one list item: an int icon, a name, a remark, an Intent and two layout flags
 * for a top margin and for hiding the underline. Setters return this, so an item can be adjusted
 * in one chained expression after construction.
 */
package com.pelvetec.lz.model.my;

import android.content.Intent;

/**
 * des:我的界面item的bean
 */
public class MyItemBean {
    private int icon;
    private String name;
    private String remark;
    private Intent intent;
    private boolean isMarginTop;
    private boolean isCancelUnderscore;//是否取消下滑线

    /**
     * Leaves isCancelUnderscore at Java's default false, so the underline is kept unless the
     * six-argument constructor or setCancelUnderscore says otherwise.
     */
    public MyItemBean(int icon, String name, String remark, Intent intent,boolean isMarginTop) {
        this.icon = icon;
        this.name = name;
        this.remark = remark;
        this.intent = intent;
        this.isMarginTop = isMarginTop;
    }

    public MyItemBean(int icon, String name, String remark, Intent intent,boolean isMarginTop,boolean isCancelUnderscore) {
        this.icon = icon;
        this.name = name;
        this.remark = remark;
        this.intent = intent;
        this.isMarginTop = isMarginTop;
        this.isCancelUnderscore = isCancelUnderscore;
    }

    public boolean isMarginTop() {
        return isMarginTop;
    }

    public MyItemBean setMarginTop(boolean marginTop) {
        isMarginTop = marginTop;
        return this;
    }

    public boolean isCancelUnderscore() {
        return isCancelUnderscore;
    }

    public MyItemBean setCancelUnderscore(boolean cancelUnderscore) {
        isCancelUnderscore = cancelUnderscore;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public MyItemBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public MyItemBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public MyItemBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Name and remark fall back to "", but the Intent is returned as stored, so callers must
     * handle null here.
     */
    public Intent getIntent() {
        return intent;
    }

    public MyItemBean setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
