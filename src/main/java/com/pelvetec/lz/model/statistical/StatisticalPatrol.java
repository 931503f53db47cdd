/*
 * Serializable holder for one area's patrol figures, all kept as strings exactly as supplied. The
 * only constructor takes all five values, so an instance cannot be built empty, though each value
 * can later be replaced through its setter.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;

public class StatisticalPatrol implements Serializable {
    /**
     * The field is capitalised, but its accessors are the usual getAreaName and setAreaName; the
     * constructor assigns it without this because the parameter name differs in case.
     */
    private String AreaName;
    private String xianPatrol;
    private String xiangPatrol;
    private String cunPatrol;
    private String patrolTime;

    /**
     * Arguments are stored in order with no checks, so null or empty strings pass straight through
     * to the getters.
     */
    public StatisticalPatrol(String areaName, String xianPatrol, String xiangPatrol, String cunPatrol, String patrolTime) {
        AreaName = areaName;
        this.xianPatrol = xianPatrol;
        this.xiangPatrol = xiangPatrol;
        this.cunPatrol = cunPatrol;
        this.patrolTime = patrolTime;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getXianPatrol() {
        return xianPatrol;
    }

    public void setXianPatrol(String xianPatrol) {
        this.xianPatrol = xianPatrol;
    }

    public String getXiangPatrol() {
        return xiangPatrol;
    }

    public void setXiangPatrol(String xiangPatrol) {
        this.xiangPatrol = xiangPatrol;
    }

    public String getCunPatrol() {
        return cunPatrol;
    }

    public void setCunPatrol(String cunPatrol) {
        this.cunPatrol = cunPatrol;
    }

    public String getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        this.patrolTime = patrolTime;
    }
}
