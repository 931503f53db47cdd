/*
 * Serializable holder for one child entry of RuWangData: an area name, seven int totals and six
 * Object fields. Unlike RuWangData, the distances here are primitive ints that read 0 when absent.
 * inspectDistance is an Object here rather than an int, so code that moves values between the two
 * classes has to convert it.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;

public class RuWangXianList implements Serializable {
    /**
     * Has no null check, unlike most text getters in this package, so callers may get null.
     */
    private String areaName;
    /**
     * Primitive ints default to 0 and cannot hold null, so a missing value and a real zero look
     * the same.
     */
    private int gDistance;
    private int sDistance;
    private int szDistance;
    private int countyDistance;
    private int countryDistance;
    private int villageDistance;
    private int patrolCount;
    /**
     * These fields hold whatever runtime type the deserializer supplies, so callers must check it
     * before casting. For Java serialization of this entry, each such value must itself be
     * Serializable.
     */
    private Object countyPathCount;
    private Object countryPathCount;
    private Object villagePathCount;
    private Object reportCount;
    private Object completeCount;
    private Object inspectDistance;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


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

    public int getCountyDistance() {
        return countyDistance;
    }

    public void setCountyDistance(int countyDistance) {
        this.countyDistance = countyDistance;
    }

    public int getCountryDistance() {
        return countryDistance;
    }

    public void setCountryDistance(int countryDistance) {
        this.countryDistance = countryDistance;
    }

    public int getVillageDistance() {
        return villageDistance;
    }

    public void setVillageDistance(int villageDistance) {
        this.villageDistance = villageDistance;
    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
    }

    public Object getReportCount() {
        return reportCount;
    }

    public void setReportCount(Object reportCount) {
        this.reportCount = reportCount;
    }

    public Object getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(Object completeCount) {
        this.completeCount = completeCount;
    }

    /**
     * Returns an Object, so using it as a number needs a type check and cast, unlike
     * RuWangData.getInspectDistance, which returns an int.
     */
    public Object getInspectDistance() {
        return inspectDistance;
    }

    public void setInspectDistance(Object inspectDistance) {
        this.inspectDistance = inspectDistance;
    }

    public Object getCountyPathCount() {
        return countyPathCount;
    }

    public void setCountyPathCount(Object countyPathCount) {
        this.countyPathCount = countyPathCount;
    }

    public Object getCountryPathCount() {
        return countryPathCount;
    }

    public void setCountryPathCount(Object countryPathCount) {
        this.countryPathCount = countryPathCount;
    }

    public Object getVillagePathCount() {
        return villagePathCount;
    }

    public void setVillagePathCount(Object villagePathCount) {
        this.villagePathCount = villagePathCount;
    }
}
