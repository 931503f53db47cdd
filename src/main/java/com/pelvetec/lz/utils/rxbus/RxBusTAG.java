/*
 * Collects the string tags that name events posted on the shared RxBus, so senders and subscribers
 * match on the same values.
 */
package com.pelvetec.lz.utils.rxbus;

public class RxBusTAG {
    /**
     * Each value must differ from the others, because the bus routes events by the tag string.
     */
    public static final String BlackWhiteData = "blackWhiteData";
    public static final String BlackWhiteOtherData = "blackWhiteOtherData";
    public static final String StatisticData = "statisticData";
    public static final String StatisticOtherData = "statisticOtherData";
    public static final String NoSubmitRefresh = "noSubmitRefresh";
    //    桥梁提醒
    public static final String BridgeFloodWarn = "bridgefloodwarn";
    //公安事件待办数量
    public static final String publicEventBacklogNum = "publicEventBacklogNum";
    //自贡云反馈待办数量
    public static final String zgyEventBacklogNum = "zgyEventBacklogNum";
    //实例化待办数量
    public static final String instanceBacklogNum = "instanceBacklogNum";
    public static final String RxLocateSelectTag = "rxLocateSelectTag";
}
