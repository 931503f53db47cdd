/*
 * Builds the names of exported .xlsx files from the filter values a list screen uses. Each method
 * starts from the given name and appends "-" plus a label for each filter that is set, meaning
 * non-null or, for strings, not empty per TextUtils.isEmpty, in a fixed order. Some methods then
 * add an optional date range with no leading hyphen, and every method ends with ".xlsx". The label
 * for road type 1 depends on the static flag ProjectManageChildActivity last set, so the same
 * arguments can give different names depending on that screen's state.
 */
package com.pelvetec.lz.main.activity.projectManage;

import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

public class ProjectManageUtil {

    /**
     * Maps road type codes to labels: code 1 gives "省道" when isGs() is true and "县道" otherwise,
     * codes 2 and 3 are fixed, and any other code returns an empty string. The switch unboxes the
     * parameter, so each caller here checks for null first.
     */
    public static String isRoadType(Integer type) {
        String string = "";
        switch (type) {
            case 1:
                if (ProjectManageChildActivity.isGs()) {
                    string = "省道";
                } else {
                    string = "县道";
                }
                break;
            case 2:
                string = "乡道";
                break;
            case 3:
                string = "村道";
                break;
            default:
                break;
        }
        return string;
    }

    /**
     * Segment order is road type, area, lvName, move status, keyword. For example, name "Bridges",
     * roadType 2, areaName "North", isMove 1 and the rest null give
     * "Bridges-乡道-North-已移至储备库.xlsx". Any non-null isMove other than 1 gives the "未移至储备库" label.
     */
    public static String exportBridgeBasisFileName(String name, Integer roadType, String areaName, String KeyWord, String lvName, Integer isMove) {
        StringBuffer fileName = new StringBuffer(name);
        if (roadType != null) {
            fileName.append("-" + isRoadType(roadType));
        }
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        if (!TextUtils.isEmpty(lvName)) {
            fileName.append("-" + lvName);
        }
        if (isMove != null) {
            fileName.append("-" + (isMove == 1 ? "已移至储备库" : "未移至储备库"));
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

    /**
     * Segment order is road type, area, return status, keyword, stlvName, then the date range.
     */
    public static String exportReserveFileName(String name, Integer roadType, String areaName, String KeyWord, Integer isReturn, Long startTime, Long endTime, String stlvName) {
        StringBuffer fileName = new StringBuffer(name);
        if (roadType != null) {
            fileName.append("-" + isRoadType(roadType));
        }
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        if (isReturn != null) {
            // Only 1 maps to "未上报"; every other non-null value maps to "已退回".
            String string = isReturn == 1 ? "未上报" : "已退回";
            fileName.append("-" + string);
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        if (!TextUtils.isEmpty(stlvName)) {
            fileName.append("-" + stlvName);
        }
        // The date range is appended straight after the last segment, with no hyphen. With both
        // times set it is start and end in yyyy-MM-dd joined by an em dash. With only the start it
        // is that date plus the after_that resource string, and with only the end it is that date
        // plus prior_to.
        if (startTime != null || endTime != null) {
            if (startTime != null) {
                fileName.append(DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
                if (endTime != null) {
                    fileName.append("—" + DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                } else {
                    fileName.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (endTime != null) {
                fileName.append(DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + CommonUtils.getResString(R.string.prior_to));
            }
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

    /**
     * Segment order is road type, area, city-county flag, keyword, then the date range built the
     * same way as in exportReserveFileName.
     */
    public static String exportPlanFileName(String name,  Integer roadType, String areaName, String KeyWord, Integer iscityCounty, Long startTime, Long endTime) {
        StringBuffer fileName = new StringBuffer(name);
        if (roadType != null) {
            fileName.append("-" + isRoadType(roadType));
        }
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        if (iscityCounty != null) {
            // 1 appends the "是市县全资项目" label and any other non-null value appends "不是市县全资项目".
            fileName.append("-" + (iscityCounty == 1 ? "是市县全资项目" : "不是市县全资项目"));
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        if (startTime != null || endTime != null) {
            if (startTime != null) {
                fileName.append(DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
                if (endTime != null) {
                    fileName.append("—" + DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                } else {
                    fileName.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (endTime != null) {
                fileName.append(DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + CommonUtils.getResString(R.string.prior_to));
            }
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

    public static String exportFundsFileName(String name, Integer roadType, String areaName, String KeyWord, Integer state, Long startTime, Long endTime) {
        StringBuffer fileName = new StringBuffer(name);
        if (roadType != null) {
            fileName.append("-" + isRoadType(roadType));
        }
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        // Codes 1 to 4 map to four status labels. Any other non-null code still appends a lone "-"
        // because the label stays empty.
        if (state != null) {
            String string = "";
            switch (state) {
                case 1:
                    string = "未审核";
                    break;
                case 2:
                    string = "未上报";
                    break;
                case 3:
                    string = "已上报";
                    break;
                case 4:
                    string = "退回";
                    break;
                default:
                    break;
            }
            fileName.append("-" + string);
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        if (startTime != null || endTime != null) {
            if (startTime != null) {
                fileName.append(DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
                if (endTime != null) {
                    fileName.append("—" + DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                } else {
                    fileName.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (endTime != null) {
                fileName.append(DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + CommonUtils.getResString(R.string.prior_to));
            }
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

    /**
     * No date range here; auditYear is appended as its decimal number, between the area and the
     * keyword.
     */
    public static String exportPgFileName(String name, Integer roadType, String areaName, String KeyWord, Integer auditYear) {
        StringBuffer fileName = new StringBuffer(name);
        if (roadType != null) {
            fileName.append("-" + isRoadType(roadType));
        }
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        if (auditYear != null) {
            fileName.append("-" + auditYear);
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

    /**
     * Overload without a road type. isReturn is read with the same four codes as
     * exportFundsFileName, unlike the two-way choice in the eight-argument version, and an unknown
     * code again leaves a bare "-".
     */
    public static String exportReserveFileName(String name,  String areaName, String KeyWord, Integer isReturn, Long startTime, Long endTime) {
        StringBuffer fileName = new StringBuffer(name);
        if (!TextUtils.isEmpty(areaName)) {
            fileName.append("-" + areaName);
        }
        if (isReturn != null) {
            String string = "";
            switch (isReturn) {
                case 1:
                    string = "未审核";
                    break;
                case 2:
                    string = "未上报";
                    break;
                case 3:
                    string = "已上报";
                    break;
                case 4:
                    string = "退回";
                    break;
                default:
                    break;
            }
            fileName.append("-" + string);
        }
        if (!TextUtils.isEmpty(KeyWord)) {
            fileName.append("-" + KeyWord);
        }
        if (startTime != null || endTime != null) {
            if (startTime != null) {
                fileName.append(DateTimeUtil.longToString(startTime, "yyyy-MM-dd"));
                if (endTime != null) {
                    fileName.append("—" + DateTimeUtil.longToString(endTime, "yyyy-MM-dd"));
                } else {
                    fileName.append(CommonUtils.getResString(R.string.after_that));
                }
            } else if (endTime != null) {
                fileName.append(DateTimeUtil.longToString(endTime, "yyyy-MM-dd") + CommonUtils.getResString(R.string.prior_to));
            }
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }

}
