/*
 * Converts bridge inspection fields between model objects and JSON text. It handles three lists
 * (near status, VR info, build records) and one single image bean, each with a from-string and a
 * to-string method that delegate to GsonUtil. Readers return a new empty list, or a new
 * BridgeImageBean, when the text is null or empty, instead of passing blank text to the parser.
 */
package com.pelvetec.lz.database.room.converter;

import com.pelvetec.lz.model.bridgeMonitor.BridgeImageBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorBuildRecordBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeMonitorNearStatusBean;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 桥梁巡检债的复杂属性 转承类
 */

public class BridgeMonitorConverter {

    /**
     * 经常状态巡检数据
     */
    public static List<BridgeMonitorNearStatusBean> fromNearStatusString(String value) {
        // Null and "" both stop here, so blank stored text reads back as an empty list and never
        // reaches GsonUtil.jsonToList.
        if (value == null || value.isEmpty()) {
            return new ArrayList<BridgeMonitorNearStatusBean>();
        } else {
            return GsonUtil.jsonToList(value, BridgeMonitorNearStatusBean.class);
        }
    }

    /**
     * 经常状态巡检数据转字符串
     */
    public static String stringToNearStatusList(List<BridgeMonitorNearStatusBean> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    /**
     * VR信息
     */
    public static List<BridgeVRInfo> fromNearVRString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<BridgeVRInfo>();
        } else {
            return GsonUtil.jsonToList(value, BridgeVRInfo.class);
        }
    }

    /**
     * VR信息转字符串
     */
    public static String stringToVRList(List<BridgeVRInfo> list) {
        String json = GsonUtil.GsonString(list);
        return json;
    }

    /**
     * 维修加固记录
     */
    public static List<BridgeMonitorBuildRecordBean> fromBuildRecordString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<BridgeMonitorBuildRecordBean>();
        } else {
            return GsonUtil.jsonToList(value, BridgeMonitorBuildRecordBean.class);
        }
    }

    public static String stringToBuildRecordList(List<BridgeMonitorBuildRecordBean> value) {
        String json = GsonUtil.GsonString(value);
        return json;
    }

    /**
     * 图像信息
     */
    public static BridgeImageBean fromBridgeImgString(String value) {
        // Blank text yields a default-constructed bean, so callers get an object rather than null
        // for an empty value.
        if (value == null || value.isEmpty()) {
            return new BridgeImageBean();
        } else {
            return GsonUtil.GsonToBean(value, BridgeImageBean.class);
        }
    }

    public static String stringToBridgeImg(BridgeImageBean bean) {
        // A null bean is written as "", which fromBridgeImgString reads back as a new
        // BridgeImageBean. The round trip null to "" to new bean therefore does not preserve null.
        if (bean == null) return "";
        String json = GsonUtil.GsonString(bean);
        return json;
    }
}
