/*
 * Maps blocking-point type labels to drawable resources and event codes to labels. The four icon
 * methods share one shape: compare the label with the localized blocking_point string, then with
 * literal labels, and return the matching normal, small, tiny or selected icon. They fall back to
 * the generic blocking-point icon. The static helpers keep no state, and getLocatePoiTypes builds
 * a new list on each call.
 */
package com.pelvetec.lz.main.activity.infocollect.block.util;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:    阻断点类型图标
 */

public class BlockTypeUtil {

    /**
     * 获取阻断点类型图标
     */
    public static int getTypeIcon(String type) {

        int intId;
        // equals is called on the non-null resource string or literal, so a null type matches
        // nothing and gets the default icon.
        if (CommonUtils.getResString(R.string.blocking_point).equals(type)) {
            intId = R.mipmap.zuduandian;
        } else if ("灾毁".equals(type)) {
            intId = R.mipmap.zdd_zaihui;
        } else if ("车祸".equals(type)) {
            intId = R.mipmap.zdd_chehuo;
        } else if ("其它".equals(type)) {
            intId = R.mipmap.zdd_other;
        } else {
            // Any unmatched label, including the blocking-point label's own icon, maps to the
            // generic blocking-point image.
            intId = R.mipmap.zuduandian;
        }

        return intId;

    }

    /**
     * 获取地图页面的阻断点类型图标
     */
    public static int getMapTypeIcon(String type) {

        int intId;
        if (CommonUtils.getResString(R.string.blocking_point).equals(type)) {
            // Same matching order as getTypeIcon, returning the small map-marker variants.
            intId = R.mipmap.zuduandian_small;
        } else if ("灾毁".equals(type)) {
            intId = R.mipmap.zdd_zaihui_small;
        } else if ("车祸".equals(type)) {
            intId = R.mipmap.zdd_chehuo_small;
        } else if ("其它".equals(type)) {
            intId = R.mipmap.zdd_other_small;
        } else {
            intId = R.mipmap.zuduandian_small;
        }

        return intId;
    }


    /**
     * 获取区域筛选的阻断点类型图标
     */
    public static int getAreaFilterTypeIcon(String type) {

        int intId;
        if (CommonUtils.getResString(R.string.blocking_point).equals(type)) {
            // Returns the tiny variants used by the area filter, with the same default as the
            // other icon methods.
            intId = R.mipmap.zuduandian_tiny;
        } else if ("灾毁".equals(type)) {
            intId = R.mipmap.zdd_zaihui_tiny;
        } else if ("车祸".equals(type)) {
            intId = R.mipmap.zdd_chehuo_tiny;
        } else if ("其他".equals(type)) {
            intId = R.mipmap.zdd_other_tiny;
        } else {
            intId = R.mipmap.zuduandian_tiny;
        }

        return intId;

    }

    /**
     * 获取选中状态的阻断点类型图标
     */
    public static int getSelelctTypeIcon(String type) {

        int intId;
        if (CommonUtils.getResString(R.string.blocking_point).equals(type)) {
            // Returns the selected-state variants, for example "车祸" gives select_zdd_chehuo.
            intId = R.mipmap.select_zuduandian;
        } else if ("灾毁".equals(type)) {
            intId = R.mipmap.select_zdd_zaihui;
        } else if ("车祸".equals(type)) {
            intId = R.mipmap.select_zdd_chehuo;
        } else if ("其它".equals(type)) {
            intId = R.mipmap.select_zdd_other;
        } else {
            intId = R.mipmap.select_zuduandian;
        }

        return intId;

    }

    /**
     * 事件编码转换为类型名称
     * event_epi_tra => 车祸
     * event_epi_des => 灾毁
     * event_epi_block => 阻断点
     * event_epi_other => 其它
     */
    public static String getTypeToCode(String code) {
        // equals is called on code itself, so code must not be null or this throws
        // NullPointerException.
        if (code.equals("event_epi_des")) {
            return "灾毁";
        } else if (code.equals("event_epi_tra")) {
            return "车祸";
        } else if (code.equals("event_epi_block")) {
            return CommonUtils.getResString(R.string.blocking_point);
        } else if (code.equals("event_epi_other")) {
            return "其它";
        } else {
            // An unrecognized code still yields a display label rather than null.
            return "公路阻断";
        }



    }

    /**
     * 定位获取阻断清单类型
     */
    public static List<POIType> getLocatePoiTypes() {
        // Holds three entries, for event_epi_des, event_epi_tra and event_epi_other;
        // event_epi_block is not offered here. Each entry pairs a localized label with its event
        // code.
        List<POIType> poiTypes = new ArrayList<>();
        poiTypes.add(new POIType(CommonUtils.getResString(R.string.disaster), "event_epi_des"));
        poiTypes.add(new POIType(CommonUtils.getResString(R.string.car_accident), "event_epi_tra"));
        poiTypes.add(new POIType(CommonUtils.getResString(R.string.other), "event_epi_other"));
        return poiTypes;
    }

}
