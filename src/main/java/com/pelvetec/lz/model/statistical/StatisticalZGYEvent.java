/*
 * Serializable record of event handling for one named entry: a total event count, a completed
 * count and a completion ratio. The single constructor requires all four values, and each value
 * can be changed afterwards through its setter.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;

public class StatisticalZGYEvent implements Serializable {
    private String name;
    private int eventCount;
    private int completeCount;
    /**
     * Stored as an int exactly as passed in and never derived from eventCount or completeCount, so
     * it can disagree with them and holds no fractional part.
     */
    private int completeRatio;

    public StatisticalZGYEvent(String name, int eventCount, int completeCount, int completeRatio) {
        this.name = name;
        this.eventCount = eventCount;
        this.completeCount = completeCount;
        this.completeRatio = completeRatio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getCompleteRatio() {
        return completeRatio;
    }

    public void setCompleteRatio(int completeRatio) {
        this.completeRatio = completeRatio;
    }
}
