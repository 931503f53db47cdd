/*
 * Holds one activity-score row for a user and an area: names, time labels, a raw item-list string,
 * a total score, two nested AppActiveScoreInfo breakdowns and an expand flag. It also works as its
 * own Comparator that orders rows by total with the highest first, so any instance can be passed
 * to a sort. It is Serializable, and the nested AppActiveScoreInfo type is Serializable too, so
 * the whole object can go into a Bundle as one piece.
 */
package com.pelvetec.lz.model.active;

import java.io.Serializable;
import java.util.Comparator;

public class AppActiveInfo implements Serializable, Comparator<AppActiveInfo> {
    private int adminUserId;
    private String areaName;
    private String timeFlag;
    private String townName;
    private int areaid;
    private String displayName;
    private String timeSec;
    private String itemlist;
    private double total;
    /**
     * A view-state flag for expanded or collapsed; it is kept in the object and serialized along
     * with the data.
     */
    private boolean isOpen;
    private AppActiveScoreInfo appActivityItem;
    private AppActiveScoreInfo activityItemList;


    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Returns this so calls can be chained, for example list.add(info.setOpen(true)).
     */
    public AppActiveInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    /**
     * Unlike the string getters, this has no fallback and returns null when unset.
     */
    public AppActiveScoreInfo getAppActivityItem() {
        return appActivityItem;
    }

    public void setAppActivityItem(AppActiveScoreInfo appActivityItem) {
        this.appActivityItem = appActivityItem;
    }

    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getTimeFlag() {
        return timeFlag == null ? "" : timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTimeSec() {
        return timeSec == null ? "" : timeSec;
    }

    public void setTimeSec(String timeSec) {
        this.timeSec = timeSec;
    }

    public String getItemlist() {
        return itemlist == null ? "" : itemlist;
    }

    public void setItemlist(String itemlist) {
        this.itemlist = itemlist;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Also returns null when unset, so check it before use.
     */
    public AppActiveScoreInfo getActivityItemList() {
        return activityItemList;
    }

    public void setActivityItemList(AppActiveScoreInfo activityItemList) {
        this.activityItemList = activityItemList;
    }

    @Override
    public int compare(AppActiveInfo o1, AppActiveInfo o2) {
        if (o1.getTotal() < o2.getTotal())
            return 1;
        if (o1.getTotal() > o2.getTotal())
            return -1;
        return 0;
    }

}
