/*
 * Describes a tree of score items, where each node has a title, a rule, a score, a total, a raw
 * child string, a child list and an expand flag. getTotal2 reconciles a node's own total with the
 * sum of its direct children's totals. String getters fall back to "", and the child getter falls
 * back to a new empty list.
 */
package com.pelvetec.lz.model.active;

import com.pelvetec.lz.utils.BigDecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppActiveScoreInfo implements Serializable {

    private String title;
    private String rule;
    private double score;
    private double total;
    private String childItemListStr;
    private List<AppActiveScoreInfo> childItemList;
    /**
     * An expand flag for display; setOpen returns this so calls can be chained.
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public AppActiveScoreInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public AppActiveScoreInfo() {

    }

    public AppActiveScoreInfo(String title, String rule, double score, double total) {
        this.title = title;
        this.rule = rule;
        this.score = score;
        this.total = total;
    }


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRule() {
        return rule == null ? "" : rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Adds the direct children's total fields, not their getTotal2, through BigDecimalUtil.add and
     * returns the larger of that sum and the node's own total; for example, own 10 with children 4
     * and 5 (sum 9) returns 10, while children 6 and 7 (sum 13) return 13.
     */
    public double getTotal2() {
        double t = 0;
        for (AppActiveScoreInfo scoreInfo : getChildItemList()) {
            t = BigDecimalUtil.add(t, scoreInfo.getTotal());
        }
        // With no children the sum is 0, so the node's own total comes back whenever it is 0 or
        // more.
        if (getTotal() >= t)
            return total;
        return t;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<AppActiveScoreInfo> getChildItemList() {
        // An unset list gives a new empty list that is not kept, so adding to it changes nothing;
        // setChildItemList attaches children.
        return childItemList == null ? new ArrayList<>() : childItemList;
    }

    public void setChildItemList(List<AppActiveScoreInfo> childItemList) {
        this.childItemList = childItemList;
    }

    public String getChildItemListStr() {
        return childItemListStr == null ? "" : childItemListStr;
    }

    public void setChildItemListStr(String childItemListStr) {
        this.childItemListStr = childItemListStr;
    }
}
