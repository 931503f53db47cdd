/*
 * Converts between lists and single strings in two styles. Numbers and plain strings are joined
 * with commas and split back, while the annex and file lists go through GsonUtil as JSON arrays.
 * Each reader treats null or empty text as a new empty list, and each comma writer produces the
 * form its matching reader splits.
 */
package com.pelvetec.lz.database.room.converter;

import android.text.TextUtils;

import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonConverter {

    public static List<Integer> stringToIntegers(String paths) {
        // TextUtils.isEmpty is true for both null and "", so either gives an empty list.
        if (TextUtils.isEmpty(paths)) {
            return new ArrayList<Integer>();
        } else {
            List<Integer> values = new ArrayList<>();
            // Every comma-separated piece must parse as an int, or Integer.valueOf throws
            // NumberFormatException. For example "3,7,12" gives [3, 7, 12], while "3,,12" fails on
            // the empty middle piece. String.split drops trailing empty pieces, so "3,7," still
            // gives [3, 7].
            for (String item : paths.split(",")) {
                values.add(Integer.valueOf(item));
            }
            return values;
        }
    }

    public static String integersToString(List<Integer> values) {
        StringBuilder joined = new StringBuilder();
        for (Integer value : values) {
            // Each value is prefixed with a comma, so [3, 7, 12] builds ",3,7,12".
            joined.append("," + value);
        }
        // Deleting the leading comma leaves "3,7,12". An empty list appends nothing, so the delete
        // is skipped and the result is "", which stringToIntegers reads back as an empty list.
        if (joined.toString().length() >= 1) {
            joined.deleteCharAt(0);
        }
        return joined.toString();
    }

    public static List<Long> stringToLongs(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return new ArrayList<Long>();
        } else {
            List<Long> values = new ArrayList<>();
            for (String item : paths.split(",")) {
                // Uses the same split-and-parse steps as stringToIntegers, but Long.valueOf keeps
                // values beyond int range.
                values.add(Long.valueOf(item));
            }
            return values;
        }
    }

    public static String LongsToString(List<Long> values) {
        StringBuilder joined = new StringBuilder();
        for (Long value : values) {
            joined.append("," + value);
        }
        if (joined.toString().length() >= 1) {
            joined.deleteCharAt(0);
        }
        return joined.toString();
    }

    public static List<Float> stringToFloats(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return new ArrayList<Float>();
        } else {
            List<Float> values = new ArrayList<>();
            for (String item : paths.split(",")) {
                values.add(Float.valueOf(item));
            }
            return values;
        }
    }

    public static String stringsToString(List<String> values) {
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            // A null element is written as the text "null". An element that contains a comma is
            // split apart again by stringToStrings, so ["a,b", "c"] reads back as ["a", "b", "c"].
            joined.append("," + value);
        }
        if (joined.toString().length() >= 1) {
            joined.deleteCharAt(0);
        }
        return joined.toString();
    }

    public static List<String> stringToStrings(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return new ArrayList<String>();
        } else {
            List<String> values = new ArrayList<>();
            for (String item : paths.split(",")) {
                // Pieces are kept as they are, without trimming, so spaces next to commas stay in
                // the elements.
                values.add(item);
            }
            return values;
        }
    }

    public static String FloatsToString(List<Float> values) {
        StringBuilder joined = new StringBuilder();
        for (Float value : values) {
            joined.append("," + value);
        }
        if (joined.toString().length() >= 1) {
            joined.deleteCharAt(0);
        }
        return joined.toString();
    }

    public static List<AnnexUpdateInfo> fromAnnexString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<AnnexUpdateInfo>();
        } else {
            return GsonUtil.jsonToList(value, AnnexUpdateInfo.class);
        }
    }

    public static String stringToAnnexList(List<AnnexUpdateInfo> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static List<FileBean> fromFileBeanString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<FileBean>();
        } else {
            return GsonUtil.jsonToList(value, FileBean.class);
        }
    }

    public static String stringToFileBeanList(List<FileBean> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    public static List<Annexs> fromAnnexsString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<Annexs>();
        } else {
            return GsonUtil.jsonToList(value, Annexs.class);
        }
    }

    public static String stringToAnnexsList(List<Annexs> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }
}
