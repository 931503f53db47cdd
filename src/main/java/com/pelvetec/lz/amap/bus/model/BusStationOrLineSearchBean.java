/*
 * Holds one search result that is either a bus station or a bus line, tagged by an int type,
 * together with a display name. The constructor fills every field at once, and the setters change
 * them one by one.
 */
package com.pelvetec.lz.amap.bus.model;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BusStationOrLineSearchBean implements Serializable {
    public static final int Station = 1;
    public static final int Bus = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
    }


    private int type;

    public BusStationOrLineSearchBean() {
    }

    /**
     * Stores all four values as given; nothing checks that the item matching type is the non-null
     * one.
     */
    public BusStationOrLineSearchBean(int type, BusStationItem busStationItem, BusLineItem busLineItem, String name) {
        this.type = type;
        this.busStationItem = busStationItem;
        this.busLineItem = busLineItem;
        this.name = name;
    }

    private BusStationItem busStationItem;

    private BusLineItem busLineItem;

    private  String name;

    /**
     * Never returns null: a missing name comes back as the empty string.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BusStationItem getBusStationItem() {
        return busStationItem;
    }

    public void setBusStationItem(BusStationItem busStationItem) {
        this.busStationItem = busStationItem;
    }

    public BusLineItem getBusLineItem() {
        return busLineItem;
    }

    public void setBusLineItem(BusLineItem busLineItem) {
        this.busLineItem = busLineItem;
    }
}
