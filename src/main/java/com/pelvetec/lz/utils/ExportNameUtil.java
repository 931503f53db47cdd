/*
 * Builds an .xlsx export file name from a base name plus optional parts. A non-empty area and
 * keyword are each added after a hyphen, followed by an optional time range.
 */
package com.pelvetec.lz.utils;

import android.text.TextUtils;

import com.pelvetec.lz.R;

public class ExportNameUtil {
    public static String exportBridgeTunnelCulvertFileName(String name, String areaName, String KeyWord, String startTime, String endTime) {
        StringBuffer fileName = new StringBuffer(name);
        if (!TextUtils.isEmpty(areaName))
            fileName.append("-"+areaName);
        if (!TextUtils.isEmpty(KeyWord))
            fileName.append("-"+KeyWord);
        // The time part is appended without a separator: name "Bridge", area "East", start "S" and
        // end "E" give "Bridge-EastS—E.xlsx". A start alone adds the after_that string, and an end
        // alone adds the prior_to string.
        if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)) {
            if (!TextUtils.isEmpty(startTime)) {
                fileName.append(startTime);
                if (!TextUtils.isEmpty(endTime)) {
                    fileName.append("—" + endTime);
                } else {
                    fileName.append(CommonUtils.getResString(R.string.after_that));
                }
            } else {
                if (endTime != null)
                    fileName.append(endTime + CommonUtils.getResString(R.string.prior_to));
            }
        }
        fileName.append(".xlsx");
        return fileName.toString();
    }
}
