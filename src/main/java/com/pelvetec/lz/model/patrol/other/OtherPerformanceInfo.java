/*
 * Plain mutable holder of per-route counts and distances: six fields, each with a getter and a
 * void setter. Unlike the other models nothing here is defaulted, so getRdPathName and
 * getRdPathCode return null when never set, and the numbers start at 0.
 */
package com.pelvetec.lz.model.patrol.other;

import java.io.Serializable;

public class OtherPerformanceInfo implements Serializable {
    private int inspectCount;
    private String rdPathName;
    private String rdPathCode;
    private int inspectedCount;
    private int inspectedDistance;
    private int manageDistance;


    public int getInspectCount() {
        return inspectCount;
    }

    public void setInspectCount(int inspectCount) {
        this.inspectCount = inspectCount;
    }

    /**
     * Returns null, not "", when the name was never set.
     */
    public String getRdPathName() {
        return rdPathName;
    }

    public void setRdPathName(String rdPathName) {
        this.rdPathName = rdPathName;
    }

    public String getRdPathCode() {
        return rdPathCode;
    }

    public void setRdPathCode(String rdPathCode) {
        this.rdPathCode = rdPathCode;
    }

    public int getInspectedCount() {
        return inspectedCount;
    }

    public void setInspectedCount(int inspectedCount) {
        this.inspectedCount = inspectedCount;
    }

    public int getInspectedDistance() {
        return inspectedDistance;
    }

    public void setInspectedDistance(int inspectedDistance) {
        this.inspectedDistance = inspectedDistance;
    }

    public int getManageDistance() {
        return manageDistance;
    }

    public void setManageDistance(int manageDistance) {
        this.manageDistance = manageDistance;
    }
}
