/*
 * Serializable holder pairing one StatisticalEventCityEventProportion with a list of
 * EventTotalsBean rows.
 */
package com.pelvetec.lz.model.statistical;

import java.io.Serializable;
import java.util.List;

public class StatisticalEvent implements Serializable {

    private StatisticalEventCityEventProportion cityEventProportion;
    private List<EventTotalsBean> eventTotals;

    public StatisticalEventCityEventProportion getCityEventProportion() {
        return cityEventProportion;
    }

    public void setCityEventProportion(StatisticalEventCityEventProportion cityEventProportion) {
        this.cityEventProportion = cityEventProportion;
    }

    /**
     * Returns the list as stored, possibly null, with no empty-list fallback.
     */
    public List<EventTotalsBean> getEventTotals() {
        return eventTotals;
    }

    public void setEventTotals(List<EventTotalsBean> eventTotals) {
        this.eventTotals = eventTotals;
    }

    /**
     * Prints the list through each EventTotalsBean's own toString, which leaves out the two ids.
     */
    @Override
    public String toString() {
        return "StatisticalEvent{" +
                "cityEventProportion=" + cityEventProportion +
                ", eventTotals=" + eventTotals +
                '}';
    }
}
