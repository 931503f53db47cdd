/*
 * Serializable carrier for one area's patrol measures for one yearmonth value: integer distances
 * and durations, double coverage rates, and the area's id, town code and name. No constructor is
 * declared, so instances start with numbers at 0 and strings at null and are filled through the
 * setters. No value is derived from another. For example, none of the coverage rates is computed
 * from the distances, so every value must be set by whoever builds the object.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;

public class StatisticalPatrolAreaData implements Serializable {
    /**
     * Accessor names keep the field's lowercase first letter, such as getgDistance and
     * setxCoverRate, so any code that looks up properties by name must use exactly that form.
     */
    private int gDistance;
    private int sDistance;
    private int szDistance;
    /**
     * Coverage rates are doubles and are stored as given, with no range check; whether they hold
     * fractions or percentages depends on the caller.
     */
    private double xCoverRate;
    private double yCoverRate;
    private double cCoverRate;
    private int areaid;
    private String townCode;
    private String areaName;
    private int xDistance;
    private int yDistance;
    private int cDistance;
    private int xDuration;
    private int yDuration;
    private int cDuration;
    /**
     * Kept as a free-form string with no parsing or format check here.
     */
    private String yearmonth;

    public int getgDistance() {
        return gDistance;
    }

    public void setgDistance(int gDistance) {
        this.gDistance = gDistance;
    }

    public int getsDistance() {
        return sDistance;
    }

    public void setsDistance(int sDistance) {
        this.sDistance = sDistance;
    }

    public int getSzDistance() {
        return szDistance;
    }

    public void setSzDistance(int szDistance) {
        this.szDistance = szDistance;
    }

    public double getxCoverRate() {
        return xCoverRate;
    }

    public void setxCoverRate(double xCoverRate) {
        this.xCoverRate = xCoverRate;
    }

    public double getyCoverRate() {
        return yCoverRate;
    }

    public void setyCoverRate(double yCoverRate) {
        this.yCoverRate = yCoverRate;
    }

    public double getcCoverRate() {
        return cCoverRate;
    }

    public void setcCoverRate(double cCoverRate) {
        this.cCoverRate = cCoverRate;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getxDistance() {
        return xDistance;
    }

    public void setxDistance(int xDistance) {
        this.xDistance = xDistance;
    }

    public int getyDistance() {
        return yDistance;
    }

    public void setyDistance(int yDistance) {
        this.yDistance = yDistance;
    }

    public int getcDistance() {
        return cDistance;
    }

    public void setcDistance(int cDistance) {
        this.cDistance = cDistance;
    }

    public int getxDuration() {
        return xDuration;
    }

    public void setxDuration(int xDuration) {
        this.xDuration = xDuration;
    }

    public int getyDuration() {
        return yDuration;
    }

    public void setyDuration(int yDuration) {
        this.yDuration = yDuration;
    }

    public int getcDuration() {
        return cDuration;
    }

    public void setcDuration(int cDuration) {
        this.cDuration = cDuration;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    /**
     * Declared after the other members but otherwise the same kind of plain int as the other
     * durations, starting at 0 until settDuration is called.
     */
    private int tDuration;

    public int gettDuration() {
        return tDuration;
    }

    public void settDuration(int tDuration) {
        this.tDuration = tDuration;
    }
}
