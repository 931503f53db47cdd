/*
 * Converts patrol data to and from strings. Coordinate lists use MapStringUtil's text form, trace
 * locations and road lines use GsonUtil JSON lists, and maps from string keys to integer or long
 * lists use GsonUtil map helpers. Every reader returns a new empty list or map for null or empty
 * text. The map readers parse in two stages: first the outer object, then each value as its own
 * JSON array.
 */
package com.pelvetec.lz.database.room.converter;

import com.amap.api.maps.model.LatLng;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.patrol.smooth.MyTraceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolConverter {
    public static List<LatLng> stringToLatLngs(String paths) {
        // Blank text is stopped here, so MapStringUtil.getLatLngsToString only receives non-empty
        // input.
        if (paths == null || paths.isEmpty()) {
            return new ArrayList<>();
        } else {
            return MapStringUtil.getLatLngsToString(paths);
        }
    }

    public static String LatLngsToString(List<LatLng> latlngs) {
        return MapStringUtil.getStringToLatlng(latlngs);
    }

    public static List<MyTraceLocation> MyTraceLocationsFromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<MyTraceLocation>();
        } else {
            return GsonUtil.jsonToList(value, MyTraceLocation.class);
        }
    }

    public static String stringFromMyTraceLocations(List<MyTraceLocation> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static List<PatrolRoadLine> PatrolRoadLineFromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<PatrolRoadLine>();
        } else {
            return GsonUtil.jsonToList(value, PatrolRoadLine.class);
        }
    }

    public static String stringFromPatrolRoadLine(List<PatrolRoadLine> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static Map<String, List<Integer>> MapIntegerFromString(String value) {
        if (value == null || value.isEmpty()) {
            return new HashMap<String, List<Integer>>();
        } else {
            // The outer text becomes a map whose values are parsed one by one. Each value must be
            // a String holding a JSON array, because the cast throws ClassCastException for any
            // other type. For example, key "a" mapped to the string "[1,2]" becomes "a" -> [1, 2].
            Map<String, Object> jsonMap = GsonUtil.jsonToMap(value, false);
            final Map<String, List<Integer>> result = new HashMap<>();
            for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                result.put(entry.getKey(), GsonUtil.jsonToList((String) entry.getValue(), Integer.class));
            }
            return result;
        }
    }

    public static String stringFromMapInteger(Map<String, List<Integer>> map) {
        String json = GsonUtil.mapsToJson(map);
        return json;
    }

    public static Map<String, List<Long>> MapLongFromString(String value) {
        if (value == null || value.isEmpty()) {
            return new HashMap<String, List<Long>>();
        } else {
            // Uses the same two-stage parse as MapIntegerFromString, reading each inner array as
            // Long values.
            Map<String, Object> jsonMap = GsonUtil.jsonToMap(value, false);
            final Map<String, List<Long>> result = new HashMap<>();
            for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                result.put(entry.getKey(), GsonUtil.jsonToList((String) entry.getValue(), Long.class));
            }
            return result;
        }
    }

    public static String stringFromMapLong(Map<String, List<Long>> map) {
        String json = GsonUtil.mapsToJson(map);
        return json;
    }
}
