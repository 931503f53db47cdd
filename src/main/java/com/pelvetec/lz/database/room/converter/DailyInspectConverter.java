/*
 * Converts the three daily inspection bean lists (curing, safety and patrol types) to and from
 * JSON text through GsonUtil. Each reader returns a new empty list for null or empty input and
 * otherwise parses the text as a list of its bean class. Each writer serializes its list with
 * GsonUtil.GsonString, whose output the matching reader parses.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.dailyInspect.curing.TypeCuringBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.dailyInspect.curing.TypeSafetyBean;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 设施巡检债的复杂属性 转承类
 */

public class DailyInspectConverter {

    public static List<TypeCuringBean> fromTypeCuringBeanString(String value) {
        // Blank input is caught before parsing, so an empty list comes back instead of null or ""
        // being handed to GsonUtil.
        if (value == null || value.isEmpty()) {
            return new ArrayList<TypeCuringBean>();
        } else {
            return GsonUtil.jsonToList(value, TypeCuringBean.class);
        }
    }

    public static String stringToTypeCuringBeanList(List<TypeCuringBean> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static List<TypeSafetyBean> fromTypeSafetyBeanString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<TypeSafetyBean>();
        } else {
            return GsonUtil.jsonToList(value, TypeSafetyBean.class);
        }
    }

    public static String stringToTypeSafetyBeanList(List<TypeSafetyBean> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static List<TypePatrolBean> fromTypePatrolBeanString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<TypePatrolBean>();
        } else {
            return GsonUtil.jsonToList(value, TypePatrolBean.class);
        }
    }

    public static String stringToTypePatrolBeanList(List<TypePatrolBean> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
