/*
 * Turns a list of NextAdminUserList into JSON text with GsonUtil and parses it back. Null or empty
 * text reads as a new empty list instead of being parsed.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.incident.NextAdminUserList;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 下一步办理人的数据 Converter
 */

public class NextAdminUserListConverter {
    public static List<NextAdminUserList> fromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<NextAdminUserList>();
        } else {
            return GsonUtil.jsonToList(value, NextAdminUserList.class);
        }
    }

    public static String stringToList(List<NextAdminUserList> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
