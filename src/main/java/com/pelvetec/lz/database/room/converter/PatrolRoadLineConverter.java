/*
 * Turns a list of PatrolRoad into JSON text with GsonUtil and parses it back. Null or empty text
 * gives a new empty list rather than being parsed.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 巡察道路列表 Converter
 */

public class PatrolRoadLineConverter {
    public static List<PatrolRoad> fromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<PatrolRoad>();
        } else {
            return GsonUtil.jsonToList(value, PatrolRoad.class);
        }
    }

    public static String stringToList(List<PatrolRoad> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
