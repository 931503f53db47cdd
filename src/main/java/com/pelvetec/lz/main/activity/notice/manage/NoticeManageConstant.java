/*
 * Resolves notice-management status codes into display entries, and derives button, color,
 * report-flag and area choices from a notice's fields. The status catalogue is kept as one JSON
 * string in shared preferences: saveAllStatus writes it and getAllStatus reads it back through
 * Gson. getStatusInfo, getStatusStr and isItemInfoStartReport all search that catalogue, so it
 * must be saved before any lookup; otherwise the lookups come back null or "". The report helpers
 * choose between a notice and its nested handling info by report flag or report area code, and
 * fall back to values from DemoCache.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.noticeManage.NoticeManageBtn;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatus;
import com.pelvetec.lz.model.noticeManage.NoticeManageStatusInfo;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.SpUtils;

import java.util.List;

public class NoticeManageConstant {

    /**
     * Preference key under which the whole status catalogue is stored as a single JSON string.
     */
    public static final String NOTICE_NAMAGE_STATUS = "notice_namage_status";
    /**
     * Type keys for getStatusInfo; each one selects both the catalogue list to search and the
     * notice field to match against it.
     */
    public static final String STATUS_TYPE_RELEASE = "state";
    public static final String STATUS_TYPE_IM_STATE = "publishState";
    public static final String STATUS_TYPE_RECEIVE = "receiveState";
    public static final String STATUS_TYPE_LEVEL = "priority";
    /**
     * Status values for which isItemInfoStartReport answers true.
     */
    public static final int STATUS_YCB = 8;
    public static final int STATUS_REPLEASE_DSH = 2;
    public static final int STATUS_RECEIVR_DSH = 4;
    /**
     * Button indices that getBtnByIndex compares with NoticeManageBtn.getIndex.
     */
    public static final int BTN_RELEASE = 1;
    public static final int BTN_INFO = 2;
    public static final int BTN_DELETE = 3;
    public static final int BTN_IM_STATUS = 4;
    public static final int BTN_END = 5;
    public static final int BTN_ASSIGNED = 6;
    public static final int BTN_REPORT = 7;
    public static final int BTN_FORWARD = 8;
    public static final int BTN_APPROVE = 9;
    public static final int BTN_WITHDRAW = 10;
    public static final int BTN_URGE = 11;
    public static final int BTN_IN_APPROVE = 12;
    public static final int BTN_UPDATE_APPROVE = 13;
    public static final int BTN_UPDATE = 14;

    /**
     * Looks up the entry for the given type and answers true only when its value is 8, 2 or 4. A
     * missing entry or a null value gives false; for example, a "state" entry with value 2 gives
     * true.
     */
    public static boolean isItemInfoStartReport(NoticeManageInfo info, String type) {
        NoticeManageStatusInfo itemInfo = getStatusInfo(info, type);
        if (itemInfo != null && itemInfo.getValue() != null && (itemInfo.getValue() == STATUS_YCB || itemInfo.getValue() == STATUS_REPLEASE_DSH
                || itemInfo.getValue() == STATUS_RECEIVR_DSH)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear search that returns the first button with a matching index, or null when none
     * matches; a null list throws.
     */
    public static NoticeManageBtn getBtnByIndex(List<NoticeManageBtn> btns, int index) {
        for (NoticeManageBtn noticeManageBtn : btns) {
            if (index == noticeManageBtn.getIndex()) {
                return noticeManageBtn;
            }
        }
        return null;
    }

    /**
     * Parses whatever saveAllStatus last stored; when nothing was saved, the parser receives an
     * empty string.
     */
    public static NoticeManageStatus getAllStatus() {
        return GsonUtil.GsonToBean(SpUtils.get().getString(NOTICE_NAMAGE_STATUS, ""), NoticeManageStatus.class);
    }

    /**
     * Uses the matched entry's key as the display text, and "" when there is no entry or the key
     * is null.
     */
    public static String getStatusStr(NoticeManageInfo info, String type) {
        NoticeManageStatusInfo itemInfo = getStatusInfo(info, type);
        return itemInfo != null && itemInfo.getKey() != null ? itemInfo.getKey() : "";
    }

    /**
     * Chooses the catalogue list by type, then returns the first entry whose value equals the
     * matching notice field, skipping null on either side. An unrecognised type returns null. Any
     * exception, such as the catalogue not yet being saved, is printed and also ends in null.
     */
    public static NoticeManageStatusInfo getStatusInfo(NoticeManageInfo info, String type) {
        try {
            NoticeManageStatus status = getAllStatus();
            if (type.equals(STATUS_TYPE_IM_STATE)) {
                for (NoticeManageStatusInfo itemInfo : status.getPublishState()) {
                    if (info.getPublishState() != null && itemInfo.getValue() != null && info.getPublishState() == itemInfo.getValue()) {
                        return itemInfo;
                    }
                }
            } else if (type.equals(STATUS_TYPE_RECEIVE)) {
                for (NoticeManageStatusInfo itemInfo : status.getReceiveState()) {
                    if (info.getReceiveState() != null && itemInfo.getValue() != null && info.getReceiveState() == itemInfo.getValue()) {
                        return itemInfo;
                    }
                }
            } else if (type.equals(STATUS_TYPE_RELEASE)) {
                for (NoticeManageStatusInfo itemInfo : status.getState()) {
                    if (info.getState() != null && itemInfo.getValue() != null && info.getState() == itemInfo.getValue()) {
                        return itemInfo;
                    }
                }
            } else if (type.equals(STATUS_TYPE_LEVEL)) {
                for (NoticeManageStatusInfo itemInfo : status.getPriority()) {
                    if (info.getPriority() != null && itemInfo.getValue() != null && info.getPriority() == itemInfo.getValue()) {
                        return itemInfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the stored catalogue with the whole object serialised to JSON; later lookups read
     * this copy.
     */
    public static void saveAllStatus(NoticeManageStatus status) {
        SpUtils.get().put(NOTICE_NAMAGE_STATUS, GsonUtil.GsonString(status));
    }

    //已完成 #91BD3A 进行中 #DCA623 待发布 #23B3DC 已交办  #91BD3A待交办   #23B3DC 下发-待接收
    // 待审核 #DCA623  待反馈 #3A50BD 已呈报 #91BD3A 待呈报 #91BD3A
    public static String getStatusColorByStr(String status) {
        // Exact string match on the label, so any label not listed, including "", gets the default
        // #404040; a null label throws.
        if (status.equals("已完成")) {
            return "#91BD3A";
        } else if (status.equals("进行中")) {
            return "#DCA623";
        } else if (status.equals("待发布")) {
            return "#23B3DC";
        } else if (status.equals("已交办")) {
            return "#91BD3A";
        } else if (status.equals("待交办")) {
            return "#23B3DC";
        } else if (status.equals("待审核")) {
            return "#DCA623";
        } else if (status.equals("已呈报")) {
            return "#91BD3A";
        } else if (status.equals("待接收")) {
            return "#23B3DC";
        } else if (status.equals("待呈报")) {
            return "#91BD3A";
        } else if (status.equals("待反馈")) {
            return "#3A50BD";
        } else {
            return "#404040";
        }
    }

    public static boolean showReportInfoByReport(NoticeManageInfo info) {


        // A null flag or 0 gives false; any other value gives true.
        if (info.getReporteFlag() != null && info.getReporteFlag() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static NoticeManageInfo getReprotByFlag(NoticeManageInfo info) {
        // Only flag 2 with non-null handling info swaps in the handling info; every other case
        // returns the notice itself.
        if (info.getReporteFlag() != null && info.getReporteFlag() == 2 && info.getHandingInfo() != null) {
            return info.getHandingInfo();
        }
        return info;
    }

    //获取当前展示区域原则  本级上报显示本级(如果本级无区域的显示当前区域）下级上报显示下级（下级无区域显示本级）
    public static String getAreaNameByReport(NoticeManageInfo info) {
        // The notice's own report area code is checked first, then the handling info's code, and
        // otherwise the DemoCache area is used; for example, a notice with a report area code but
        // an empty area returns DemoCache.getAreaName().
        if (!TextUtils.isEmpty(info.getReportAreaCode())) {
            //下级上报
            if (TextUtils.isEmpty(info.getArea())) {
                return DemoCache.getAreaName();
            } else {
                return info.getArea();
            }
        } else if (info.getHandingInfo() != null && !TextUtils.isEmpty(info.getHandingInfo().getReportAreaCode())) {
            //本级上报
            return info.getHandingInfo().getArea();
        } else {
            return DemoCache.getAreaName();
        }
    }

    //获取上报人名称
    public static String getUserNameByReport(NoticeManageInfo info) {
        // Uses the same precedence as getAreaNameByReport: the notice's reporter, then the
        // handling info's reporter, and otherwise the DemoCache display name.
        if (!TextUtils.isEmpty(info.getReportAreaCode())) {
            return info.getReporte();
        } else if (info.getHandingInfo() != null && !TextUtils.isEmpty(info.getHandingInfo().getReportAreaCode())) {
            return info.getHandingInfo().getReporte();
        } else {
            return DemoCache.getDisplayName();
        }
    }


}
