/*
 * Serializable holder for two date strings, two int status codes and three counts, filled by
 * setters and read by getters. The String getters turn null into an empty string. Four boolean
 * helpers compare statu or provStatu with fixed numbers, so callers can branch on those instead of
 * on the raw ints.
 */
package com.pelvetec.lz.model.patrol;

import java.io.Serializable;

public class DocVoList implements Serializable {

    private String dateSec;
    private int statu;
    private String dateShort;
    private int inspectCount;
    private int provStatu;
    private int inspectedCount;
    private int speedingCount;

    public int getSpeedingCount() {
        return speedingCount;
    }

    /**
     * Like setProvStatu, this returns this so calls can be chained; every other setter here
     * returns void.
     */
    public DocVoList setSpeedingCount(int speedingCount) {
        this.speedingCount = speedingCount;
        return this;
    }

    public int getInspectedCount() {
        return inspectedCount;
    }

    public void setInspectedCount(int inspectedCount) {
        this.inspectedCount = inspectedCount;
    }

    public String getDateSec() {
        return dateSec == null ? "" : dateSec;
    }

    public void setDateSec(String dateSec) {
        this.dateSec = dateSec;
    }

    public int getProvStatu() {
        return provStatu;
    }

    public DocVoList setProvStatu(int provStatu) {
        this.provStatu = provStatu;
        return this;
    }

    public String getDateShort() {
        return dateShort == null ? "" : dateShort;
    }

    public void setDateShort(String dateShort) {
        this.dateShort = dateShort;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getInspectCount() {
        return inspectCount;
    }

    public void setInspectCount(int inspectCount) {
        this.inspectCount = inspectCount;
    }

    /**
     * statu is checked against 1, 2 and 3 by three separate helpers, so any other value, including
     * the default 0, makes all three false.
     */
    public boolean isStatu() {
        return 1 == getStatu();
    }

    public boolean isProvStatu() {
        return 1 == getProvStatu();
    }

    public boolean isSpeeding() {
        return 3 == getStatu();
    }

    public boolean isInvalid() {
        return 2 == getStatu();
    }
}
