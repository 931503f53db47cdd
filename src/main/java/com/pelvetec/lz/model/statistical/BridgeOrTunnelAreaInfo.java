/*
 * Holds an area name with a count and a distance, all as text, and builds a list of them from a
 * map whose values pack both numbers into one string.
 */
package com.pelvetec.lz.model.statistical;

import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BridgeOrTunnelAreaInfo {

    private String areaName;
    private String count;
    private String distance;

    public BridgeOrTunnelAreaInfo(String areaName, String count, String distance) {
        this.areaName = areaName;
        this.count = count;
        this.distance = distance;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Each map entry becomes one item: the key is the area name and the value is split on "-".
     * Items follow the map's iteration order and an empty map gives an empty list, but a null map
     * throws because it is read outside the try.
     */
    public static List<BridgeOrTunnelAreaInfo> getListToMap(Map<String, String> map) {

        List<BridgeOrTunnelAreaInfo> listMaps = new ArrayList<BridgeOrTunnelAreaInfo>();

        String areaName, count, distance, map_value;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            areaName = entry.getKey();
            map_value = entry.getValue();
            try {
                // For "3-1500", count is "3" and distance is the result of mToKM(1500.0) as text.
                // A null value, a value with no dash, or a second part that is not a number
                // throws, and that area still gets an item with the error text in both fields.
                String[] map_values = map_value.split("-");
                count = map_values[0];
                distance = StringUtil.mToKM(Float.valueOf(map_values[1])) + "";
                listMaps.add(new BridgeOrTunnelAreaInfo(areaName, count, distance));
            } catch (Exception e) {
                e.printStackTrace();

                count = "数据异常";
                distance = "数据异常";
                listMaps.add(new BridgeOrTunnelAreaInfo(areaName, count, distance));
            }
        }
        return listMaps;
    }
}
