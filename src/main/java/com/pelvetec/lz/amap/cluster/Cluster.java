/*
 * Groups map items around a centre point, keeps the marker drawn for them, and records which item
 * types are present. addClusterItem files each item's type: six known categories are recorded by
 * child type, and anything else by its POI type. getTypesStr then concatenates the recorded types
 * in a fixed order. Two clusters holding the same set of types therefore produce the same string,
 * whatever order their items arrived in.
 */
package com.pelvetec.lz.amap.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelvetec.lz.main.activity.collect.CollectConstant;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cluster {
    /**
     * Starts with an empty item list. The types map is created only on the first add.
     */
    Cluster(LatLng latlng) {
        mLatLng = latlng;
        mClusterItems = new ArrayList<ClusterItem>();
    }

    void addClusterItem(ClusterItem clusterItem) {
        mClusterItems.add(clusterItem);
        if (types == null) {
            types = new HashMap<>();
        }
        // For event, poi, bridge, bridge_flood, tunnel and collect the child type is recorded; any
        // other value records the POI type itself. Key and value are identical, so a repeated type
        // is stored once.
        if (clusterItem.getPOIType().equals("event")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else if (clusterItem.getPOIType().equals("poi")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else if (clusterItem.getPOIType().equals("bridge")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else if (clusterItem.getPOIType().equals("bridge_flood")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else if (clusterItem.getPOIType().equals("tunnel")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else if (clusterItem.getPOIType().equals("collect")) {
            types.put(clusterItem.getChildType(), clusterItem.getChildType());
        } else {
            types.put(clusterItem.getPOIType(), clusterItem.getPOIType());
        }
    }

    /**
     * Maps each recorded type to itself. It stays null until the first addClusterItem or setTypes
     * call.
     */
    private Map<String, String> types;

    private LatLng mLatLng;
    private List<ClusterItem> mClusterItems;

    private Marker mMarker;

    LatLng getCenterLatLng() {
        return mLatLng;
    }

    void setMarker(Marker marker) {
        mMarker = marker;
    }

    Marker getMarker() {
        return mMarker;
    }

    int getClusterCount() {
        return mClusterItems.size();
    }

    List<ClusterItem> getClusterItems() {
        return mClusterItems;
    }

    /**
     * The order is fixed: POITypeUtil.poiTypes, then the named keys below, then the two collect
     * child keys for each collect type name, then "collect". Types that appear in none of these
     * lists add nothing. For example, recorded types "monitor" and "zgy" give "zgymonitor"
     * whichever was added first.
     */
    public String getTypesStr() {

        String s = "";

        String[] poiTypes = POITypeUtil.poiTypes;
        for (String t : poiTypes) {
            if (getTypes().get(t) != null) {
                s += getTypes().get(t);
            }
        }
        if (getTypes().get("zgy") != null) {
            s += getTypes().get("zgy");
        }
        if (getTypes().get("event_completed") != null) {
            s += getTypes().get("event_completed");
        }
        if (getTypes().get("event_no_completed") != null) {
            s += getTypes().get("event_no_completed");
        }
        if (getTypes().get("bridge_signin") != null) {
            s += getTypes().get("bridge_signin");
        }
        if (getTypes().get("bridge_no_signin") != null) {
            s += getTypes().get("bridge_no_signin");
        }
        if (getTypes().get("bridge_flood_ms") != null) {
            s += getTypes().get("bridge_flood_ms");
        }
        if (getTypes().get("bridge_flood_jjms") != null) {
            s += getTypes().get("bridge_flood_jjms");
        }
        if (getTypes().get("bridge_flood_default") != null) {
            s += getTypes().get("bridge_flood_default");
        }
        if (getTypes().get("bridge_flood_nobound") != null) {
            s += getTypes().get("bridge_flood_nobound");
        }
        if (getTypes().get("tunnel_signin") != null) {
            s += getTypes().get("tunnel_signin");
        }
        if (getTypes().get("tunnel_no_signin") != null) {
            s += getTypes().get("tunnel_no_signin");
        }
        if (getTypes().get("eps") != null) {
            s += getTypes().get("eps");
        }

        if (getTypes().get("block") != null) {
            s += getTypes().get("block");
        }
        if (getTypes().get("monitor") != null) {
            s += getTypes().get("monitor");
        }

        // Keys are formed by prefixing "collect_child" or "collect_child_year" to each name from
        // CollectConstant.typeNames.
        String[] typeNames = CollectConstant.typeNames;
        for (String typeName : typeNames) {
            if (getTypes().get("collect_child" + typeName) != null) {
                s += getTypes().get("collect_child" + typeName);
            }
            if (getTypes().get("collect_child_year" + typeName) != null) {
                s += getTypes().get("collect_child_year" + typeName);
            }
        }

        if (getTypes().get("collect") != null) {
            s += getTypes().get("collect");
        }

        return s;
    }

    /**
     * When no types are recorded, a new empty map is returned each call, so entries put into it
     * are not kept.
     */
    public Map<String, String> getTypes() {
        if (types == null) {
            return new HashMap<>();
        }
        return types;
    }

    /**
     * Passing null returns the cluster to its no-types state, and getTypes then yields empty maps.
     */
    public void setTypes(Map<String, String> types) {
        this.types = types;
    }
}
