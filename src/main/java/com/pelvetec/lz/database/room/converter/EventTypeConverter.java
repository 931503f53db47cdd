/*
 * Turns a list of EventTypeTree into JSON text with GsonUtil and parses it back, returning a new
 * empty list when the text is null or empty.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.incident.EventTypeTree;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 事件类型 Converter
 */

public class EventTypeConverter {
    public static List<EventTypeTree> fromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<EventTypeTree>();
        } else {
            return GsonUtil.jsonToList(value,EventTypeTree.class);
        }
    }

    public static String stringToList(List<EventTypeTree> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
