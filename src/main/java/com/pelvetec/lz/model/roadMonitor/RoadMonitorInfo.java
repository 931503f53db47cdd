/*
 * Represents one road monitoring point with a code, name and map-coordinate string, and exposes it
 * to the map clustering code through ClusterItem. The position is parsed from the mapAxis text by
 * MapStringUtil each time it is requested, and the cluster title is the code. The child type and
 * POI type are fixed strings, so every instance reports the same pair.
 */
package com.pelvetec.lz.model.roadMonitor;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.amap.cluster.ClusterItem;
import com.pelvetec.lz.utils.MapStringUtil;

import java.io.Serializable;

/*道路监控信息*/
public class RoadMonitorInfo implements Serializable,ClusterItem{

    private String name; //    名称
    private String code; //    code码
    private String mapAxis;//地图坐标

    /**
     * Stores the arguments as given. Nulls are replaced by "" only when read through the getters.
     */
    public RoadMonitorInfo(String code, String name, String mapAxis) {
        this.code = code;
        this.name = name;
        this.mapAxis = mapAxis;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public RoadMonitorInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name==null?"":name;
    }

    public RoadMonitorInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getMapAxis() {
        return mapAxis==null?"":mapAxis;
    }

    public RoadMonitorInfo setMapAxis(String mapAxis) {
        this.mapAxis = mapAxis;
        return this;
    }

    @Override
    public LatLng getPositionLatlng() {
        // Parsed again on every call. A null mapAxis is passed in as "" via getMapAxis.
        return MapStringUtil.getLatLngs(getMapAxis());
    }

    @Override
    public String getChildType() {
        return "道路监控";
    }

    @Override
    public String getPOIType() {
        return "monitor";
    }

    @Override
    public String getTitle() {
        return getCode();
    }
}
