/*
 * Pairs a start and an end LocationHistory into one serializable route record; both halves are
 * serialized along with it.
 */
package com.pelvetec.lz.model.history;

import java.io.Serializable;

public class StartEndHistory implements Serializable {
    private LocationHistory startLocation;
    private LocationHistory endLocation;

    public StartEndHistory() {
    }

    public StartEndHistory(LocationHistory startLocation, LocationHistory endLocation) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    /**
     * Unlike the LocationHistory getters, both getters here can return null when a side was never
     * set.
     */
    public LocationHistory getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(LocationHistory startLocation) {
        this.startLocation = startLocation;
    }

    public LocationHistory getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(LocationHistory endLocation) {
        this.endLocation = endLocation;
    }
}
