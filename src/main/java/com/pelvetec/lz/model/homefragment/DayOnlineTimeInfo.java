/*
 * Pairs a day's reported online hours, kept as a string, with its report date string. Instances
 * order by the long value DateTimeUtil.stringParserLong parses from that date, so a list of them
 * can be sorted with Collections.sort.
 */
package com.pelvetec.lz.model.homefragment;

import com.pelvetec.lz.utils.DateTimeUtil;

import java.io.Serializable;

public class DayOnlineTimeInfo implements Serializable, Comparable<DayOnlineTimeInfo> {
    public DayOnlineTimeInfo(String dailyOnlineHours, String reportDailyTime) {
        this.dailyOnlineHours = dailyOnlineHours;
        this.reportDailyTime = reportDailyTime;
    }

    //当日在线时长(小时)
    private String dailyOnlineHours;
    //上报日期
    private String reportDailyTime;

    public String getDailyOnlineHours() {
        return dailyOnlineHours;
    }

    public void setDailyOnlineHours(String dailyOnlineHours) {
        this.dailyOnlineHours = dailyOnlineHours;
    }

    public String getReportDailyTime() {
        return reportDailyTime;
    }

    public void setReportDailyTime(String reportDailyTime) {
        this.reportDailyTime = reportDailyTime;
    }

    @Override
    public int compareTo(DayOnlineTimeInfo info) {
        // Both dates are parsed again on every comparison. Long.compare avoids the overflow that
        // subtracting two longs could cause, and equal parsed values give 0.
        return Long.compare(DateTimeUtil.stringParserLong(reportDailyTime), DateTimeUtil.stringParserLong(info.getReportDailyTime()));
    }
}
