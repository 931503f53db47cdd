/*
 * Stores and reads which of two display modes, list or map, is chosen for patrol line selection,
 * using the shared preferences helper under one fixed key. saveSelectMode writes the mode and
 * getSelectMode reads it back, and an unrecognised mode becomes an empty string.
 */
package com.pelvetec.lz.utils.preferencesUtil.util;

import com.pelvetec.lz.utils.preferencesUtil.SharedPreferencesHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectLineSPUtil {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PatrolLineSelectShowMode {
    }

    public static final String PATROL_LINE_SELECT_SHOW_MODE = "patrolLineSelectShowMode";
    public static final String MODE_LIST = "modeList";
    public static final String MODE_MAP = "modeMap";

    public static String getPatrolLineSelectShowMode(@PatrolLineSelectShowMode String modeType) {
        switch (modeType) {
            case MODE_LIST:
                return MODE_LIST;
            case MODE_MAP:
                return MODE_MAP;
            default:
                return "";
        }
    }

    public static void saveSelectMode(@PatrolLineSelectShowMode String modeType) {
        String modeName = "";
        // Any value other than the two modes leaves modeName empty, so an empty string is saved
        // and replaces any earlier mode.
        switch (modeType) {
            case MODE_LIST:
                modeName = MODE_LIST;
                break;
            case MODE_MAP:
                modeName = MODE_MAP;
                break;
        }
        SharedPreferencesHelper.getInstance().saveData(PATROL_LINE_SELECT_SHOW_MODE, modeName);
    }

    public static String getSelectMode() {
        // A stored value that is not a String makes the cast throw; that is caught and reported as
        // an empty string, the same as no saved mode.
        try {
            return (String) SharedPreferencesHelper.getInstance().getData(PATROL_LINE_SELECT_SHOW_MODE, "");
        } catch (Exception e) {
            return "";
        }
    }

}
