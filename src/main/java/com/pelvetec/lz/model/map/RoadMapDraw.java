/*
 * Groups a patrol road with the map objects drawn for it: a drawn polyline, a second system
 * polyline and a list of markers. Instances come from the no-arg constructor plus setters, from
 * the three-argument constructor, or from the nested Builder, whose values the Builder constructor
 * copies across.
 */
package com.pelvetec.lz.model.map;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.pelvetec.lz.model.patrol.PatrolRoad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoadMapDraw implements Serializable {

    private PatrolRoad patrolRoad;//线路-线路段
    private Polyline polyline;//绘出的线段
    private Polyline systemPolyline;
    private List<Marker> markers;//标点

    public RoadMapDraw() {

    }

    /**
     * Copies all four fields from the builder, including systemPolyline, which the three-argument
     * constructor cannot set.
     */
    public RoadMapDraw(Builder builder) {
        this.patrolRoad = builder.getPatrolRoad();
        this.polyline = builder.getPolyline();
        this.markers = builder.getMarkers();
        this.systemPolyline = builder.getSystemPolyline();
    }

    /**
     * Leaves systemPolyline null, so it must be set afterwards with setSystemPolyline if it is
     * needed.
     */
    public RoadMapDraw(PatrolRoad patrolRoad, Polyline polyline, List<Marker> markers) {
        this.patrolRoad = patrolRoad;
        this.polyline = polyline;
        this.markers = markers;
    }

    public Polyline getSystemPolyline() {
        return systemPolyline;
    }

    public void setSystemPolyline(Polyline systemPolyline) {
        this.systemPolyline = systemPolyline;
    }

    public PatrolRoad getPatrolRoad() {
        return patrolRoad;
    }

    public void setPatrolRoad(PatrolRoad patrolRoad) {
        this.patrolRoad = patrolRoad;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    /**
     * Returns a new empty list when markers is null, so markers added to that result are not kept;
     * use setMarkers to store a list.
     */
    public List<Marker> getMarkers() {
        return markers == null ? new ArrayList<>() : markers;
    }

    public void setMarkers(List<Marker> markers) {
        this.markers = markers;
    }

    /**
     * Its chainable setters collect the values and its getters hand them to the
     * RoadMapDraw(Builder) constructor. Fields left unset stay null, and unlike the outer class
     * its getMarkers returns null rather than an empty list.
     */
    public static class Builder {
        private PatrolRoad patrolRoad;//线路-线路段
        private Polyline polyline;//绘出的线段
        private Polyline systemPolyline;
        private List<Marker> markers;//标点

        public Builder() {
        }

        public Builder setPatrolRoad(PatrolRoad patrolRoad) {
            this.patrolRoad = patrolRoad;
            return this;
        }

        public Builder setPolyline(Polyline polyline) {
            this.polyline = polyline;
            return this;
        }

        public Builder setMarkers(List<Marker> markers) {
            this.markers = markers;
            return this;
        }

        public Builder setSystemPolyline(Polyline polyline) {
            this.systemPolyline = polyline;
            return this;
        }

        public PatrolRoad getPatrolRoad() {
            return patrolRoad;
        }

        public Polyline getPolyline() {
            return polyline;
        }

        public List<Marker> getMarkers() {
            return markers;
        }

        public Polyline getSystemPolyline() {
            return systemPolyline;
        }
    }
}
