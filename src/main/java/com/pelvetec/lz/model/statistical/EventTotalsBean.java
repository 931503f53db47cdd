/*
 * Serializable holder of two int ids, two names and two counts, with a toString for logging.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;

public class EventTotalsBean implements Serializable {

    /**
     * int fields default to 0 when never set, so a missing value cannot be told apart from a real
     * zero.
     */
    private int adminUserId;
    private int townid;

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getTownid() {
        return townid;
    }

    public void setTownid(int townid) {
        this.townid = townid;
    }

    /**
     * Returns "" for null, whereas toString reads the field directly and can print null.
     */
    public String getTownName() {
        return townName == null ? "" : townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 巡查事件数
     */
    private int fiCount;

    public int getFiCount() {
        return fiCount;
    }

    public void setFiCount(int fiCount) {
        this.fiCount = fiCount;
    }

    public int getCCount() {
        return cCount;
    }

    public void setCCount(int cCount) {
        this.cCount = cCount;
    }

    /**
     * 已核查数量
     */
    private int cCount;
    /**
     * These fields are declared after the methods that use them; Java resolves field references
     * regardless of declaration order.
     */
    private String townName;
    private String displayName;

    /**
     * Leaves out adminUserId and townid and prints the raw name fields.
     */
    @Override
    public String toString() {
        return "EventTotalsBean{" +
                "townName='" + townName + '\'' +
                ", displayName=" + displayName +
                ", fiCount=" + fiCount +
                ", cCount=" + cCount +
                '}';
    }

}
