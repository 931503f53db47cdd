/*
 * Thin wrappers over one shared Gson instance that turn objects, lists and maps into JSON and turn
 * JSON text back into beans, lists, nested lists and maps. The parsers handle failure differently:
 * GsonToBean and jsonToList swallow errors and return null, while fromJson, jsonToListList and
 * jsonToMap let parse exceptions propagate. jsonToListList reuses jsonToList for each row, and
 * jsonToMap uses the recursive toObject when types must be kept.
 */
package com.pelvetec.lz.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson 封装：对象/列表/Map 与 JSON 字符串互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static String mapsToJson(Map<?, ?> map) {
        return gson.toJson(map);
    }

    public static String getJsonToList(List<?> list) {
        return gson.toJson(list);
    }

    /**
     * 解析失败或空串返回 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No guard: null input and parse errors go straight to Gson and its exceptions reach the
     * caller.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * JSON 数组逐项转成 cls；空串返回空列表，解析失败返回 null
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            // A top-level value that is not an array makes getAsJsonArray throw, which lands in
            // the catch and yields null.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * 二维 JSON 数组，内层每项转成 cls
     */
    public static <T> List<List<T>> jsonToListList(String json, Class<T> cls) {
        List<List<T>> lists = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return lists;
        }
        // Outer parse errors are not caught here, while a bad inner row becomes a null entry
        // because jsonToList returns null for it. For example, "[[1,2],[3]]" with Integer gives
        // [[1,2],[3]].
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            lists.add(jsonToList(element.toString(), cls));
        }
        return lists;
    }

    /**
     * JSON 对象转 Map（LinkedHashMap，保持原顺序）。keepType 为 true 时值按类型还原：对象为 LinkedHashMap、
     * 数组为 ArrayList、字符串为 String、数字为 Double、布尔为 Boolean；为 false 时每个值都以字符串保存：
     * 字符串取其内容，其它取其 JSON 文本。空串返回空 Map。
     */
    public static Map<String, Object> jsonToMap(String json, boolean keepType) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        // A top level that is not an object makes getAsJsonObject throw, and the exception reaches
        // the caller.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (keepType) {
                map.put(entry.getKey(), toObject(value));
            } else if (value.isJsonNull()) {
                map.put(entry.getKey(), null);
            } else if (value.isJsonPrimitive()) {
                // getAsString turns 5 into "5" and true into "true", without quotes.
                map.put(entry.getKey(), value.getAsString());
            } else {
                // Objects and arrays are stored as their compact JSON text.
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }

    private static Object toObject(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        } else if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toObject(entry.getValue()));
            }
            return map;
        } else if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toObject(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            // Every number becomes Double, so 3 turns into 3.0, and integers above 2^53 can lose
            // precision.
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }
}
