/*
 * Serializable holder for distance and count totals plus a list of RuWangXianList child entries.
 * Some totals are boxed Integer, some are plain Object and one is a primitive int, so their
 * getters differ. Some return null as is, others map null to 0, and the child list getter maps
 * null to an empty list.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuWangData implements Serializable {
    /**
     * The gDistance, sDistance and szDistance getters return the Integer as is, possibly null. The
     * county, country, village and patrol getters unbox with 0 for null.
     */
    private Integer gDistance;
    private Integer sDistance;
    private Integer szDistance;
    private Integer countyDistance;
    private Integer countryDistance;
    private Integer villageDistance;
    private Integer patrolCount;
    /**
     * These Object fields keep whatever value the deserializer places there, so callers must check
     * the runtime type before use. Under Java serialization, a value that is not Serializable
     * throws NotSerializableException.
     */
    private Object countyPathCount;
    private Object countryPathCount;
    private Object villagePathCount;
    private Object reportCount;
    private Object completeCount;


    private List<RuWangXianList> childStatisVO;
    private Object areaName;
    private int inspectDistance;


    /**
     * Returns a fresh empty list when the field is null. That list is not stored, so adding to it
     * changes nothing in this bean; use setChildStatisVO to attach entries.
     */
    public List<RuWangXianList> getChildStatisVO() {
        return childStatisVO == null ? new ArrayList<>() : childStatisVO;
    }

    public void setChildStatisVO(List<RuWangXianList> childStatisVO) {
        this.childStatisVO = childStatisVO;
    }

    public Integer getgDistance() {
        return gDistance;
    }

    public void setgDistance(Integer gDistance) {
        this.gDistance = gDistance;
    }

    public Integer getsDistance() {
        return sDistance;
    }

    public void setsDistance(Integer sDistance) {
        this.sDistance = sDistance;
    }

    public Integer getSzDistance() {
        return szDistance;
    }

    public void setSzDistance(Integer szDistance) {
        this.szDistance = szDistance;
    }

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    /**
     * Returns 0 for null, so an absent total reads as zero. The setter takes an int and boxes it,
     * so a value set through it is never null.
     */
    public int getCountyDistance() {
        return countyDistance == null ? 0 : countyDistance;
    }

    public void setCountyDistance(int countyDistance) {
        this.countyDistance = countyDistance;
    }

    public int getCountryDistance() {
        return countryDistance == null ? 0 : countryDistance;
    }

    public void setCountryDistance(int countryDistance) {
        this.countryDistance = countryDistance;
    }

    public int getVillageDistance() {
        return villageDistance == null ? 0 : villageDistance;
    }

    public void setVillageDistance(int villageDistance) {
        this.villageDistance = villageDistance;
    }

    public int getPatrolCount() {
        return patrolCount == null ? 0 : patrolCount;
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
     * Primitive, so it reads 0 when never set, unlike the boxed totals.
     */
    public int getInspectDistance() {
        return inspectDistance;
    }

    public void setInspectDistance(int inspectDistance) {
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
