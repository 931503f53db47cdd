/*
 * Passes data between screens in two ways: through static in-memory slots, and through JSON
 * strings saved by the patrol, light patrol and collect preference helpers. The static slots last
 * as long as the process and are shared by every caller, so one screen's setter overwrites
 * whatever another screen left there. Each persisting setter builds a small map under the key
 * constants below, converts it to JSON with GsonUtil, and saves it under a fixed preference key.
 * The matching getter reads that key back, using an empty string as the default, and parses it
 * into a map.
 */
package com.pelvetec.lz.model;

import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.preferencesUtil.CollectSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.LightPatrolSPHelper;
import com.pelvetec.lz.utils.preferencesUtil.PatrolSPHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataHolder {

    private static Object data;
    private static Object data2;
    private static Map dataMap;
    private static String patrolDataMap;
    /**
     * These constants are the map keys used both when saving and when reading the persisted maps,
     * so renaming one stops the getters from finding entries saved under the old name.
     */
    public static final String roadList = "roadList";
    public static final String roadLine = "roadLine";
    public static final String collectRoad = "collectRoad";

    public static Object getData() {
        return data;
    }

    public static Object getData2() {
        return data2;
    }

    /**
     * Replaces only data; data2 keeps its previous value unless the two-argument form is used.
     */
    public static void setData(Object data) {
        DataHolder.data = data;
    }

    public static void setData(Object data, Object data2) {
        DataHolder.data = data;
        DataHolder.data2 = data2;
    }

    /**
     * When no map is set, this returns a new empty HashMap that is not stored, so entries put into
     * it are lost unless that map is passed to setDataMap.
     */
    public static Map getDataMap() {
        return dataMap == null ? new HashMap() : dataMap;
    }

    public static void setDataMap(Map map) {
        DataHolder.dataMap = map;
    }

    /**
     * After this call, getDataMap hands out a new empty map on every call until setDataMap is
     * called again.
     */
    public static void cleanDataMap() {
        DataHolder.dataMap = null;
    }

    /**
     * 获取巡路传递数据
     */
    public static Map<String, Object> getPatrolDataMap() {
        // The default is "", so a key that was never saved reaches jsonToMap as an empty string.
        String mapString = (String) PatrolSPHelper.getInstance().getData("PATROLMAP_GET_INTENT_DATA", "");

        return GsonUtil.jsonToMap(mapString, false);
    }

    /**
     * 获取轻巡格数据
     */
    public static Map<String, Object> getLightPatrolDataMap() {
        String mapString = (String) LightPatrolSPHelper.getInstance().getData("LIGHTPATROLMAP_GET_INTENT_DATA", "");

        return GsonUtil.jsonToMap(mapString, false);
    }

    /**
     * 获取采集进行中的数据
     */
    public static Map<String, Object> getCollectDataMap() {
        String mapString = (String) CollectSPHelper.getInstance().getData("COLLECT_MAP_GET_INTENT_DATA", "");

        return GsonUtil.jsonToMap(mapString, false);
    }

    /**
     * 设置巡路传递数据
     */
    public static void setPatrolDataMap(List<PatrolRoad> roadList, List<PatrolRoadLine> roadLine) {
        Map<String, Object> data = new HashMap<>();
        data.put(DataHolder.roadList, roadList);
        data.put(DataHolder.roadLine, roadLine);

        String mapString = GsonUtil.mapsToJson(data);
        // Each call overwrites the whole saved string, so both lists must be passed together, even
        // when only one of them changed.
        PatrolSPHelper.getInstance().saveData("PATROLMAP_GET_INTENT_DATA", mapString);
    }


    /**
     * 设置轻巡格数据
     */
    public static void setLightPatrolDataMap(List<PatrolRoad> roadList, List<PatrolRoadLine> roadLine) {
        Map<String, Object> data = new HashMap<>();
        data.put(DataHolder.roadList, roadList);
        data.put(DataHolder.roadLine, roadLine);

        String mapString = GsonUtil.mapsToJson(data);
        LightPatrolSPHelper.getInstance().saveData("LIGHTPATROLMAP_GET_INTENT_DATA", mapString);
    }

    /**
     * 设置采集进行中的数据
     */
    public static void setCollectData(Object roadData) {
        Map<String, Object> data = new HashMap<>();
        data.put(DataHolder.collectRoad, roadData);

        String mapString = GsonUtil.mapsToJson(data);
        // A single collect entry is kept under the collectRoad key, and each call replaces what
        // the previous call saved.
        CollectSPHelper.getInstance().saveData("COLLECT_MAP_GET_INTENT_DATA", mapString);
    }
}
