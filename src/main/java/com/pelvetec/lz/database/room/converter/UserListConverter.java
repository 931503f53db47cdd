/*
 * Serializes a list of UserList to JSON text with GsonUtil and parses it back, treating null or
 * empty text as a new empty list.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.incident.UserList;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 人员数据 Converter
 */

public class UserListConverter {
    public static List<UserList> fromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<UserList>();
        } else {
            return GsonUtil.jsonToList(value, UserList.class);
        }
    }

    public static String stringToList(List<UserList> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
