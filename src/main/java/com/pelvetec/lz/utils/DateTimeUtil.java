/*
 * Converts between epoch milliseconds and text, finds month and week boundaries, shifts dates by
 * days or months, names weekdays, splits date-range strings and formats second counts as
 * durations. All formatting uses a fresh SimpleDateFormat in Locale.CHINA and the default time
 * zone. Parse failures come back as 0, which strToStr and the weekday formatDate read as "could
 * not parse". Month arithmetic starts from the first day at midnight, so stepping across months
 * never clamps a day such as the 31st.
 */
package com.pelvetec.lz.utils;

import com.pelvetec.lz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间工具：时间戳与字符串互转、月份/周的起止计算、时长格式化
 */
public class DateTimeUtil {

    /**
     * Patterns with literal Chinese unit characters; DF_YYYYMM renders the third month of a year
     * as that year followed by 年03月.
     */
    public static final String DF_YYYY = "yyyy年";
    public static final String DF_YYYYMM = "yyyy年MM月";
    public static final String DF_YYYYMMDD = "yyyy年MM月dd日";

    private static final String DF_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    /**
     * One day in milliseconds, made long by the L suffix.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SimpleDateFormat format(String pattern) {
        // A new instance per call, because SimpleDateFormat keeps mutable state and is not safe to
        // share between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ======================== 时间戳 -> 字符串 ========================

    public static String longToString(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    /**
     * A time that may be missing (a line never detected): null gives "".
     */
    public static String longToString(Long time, String pattern) {
        // Unboxes only after the null check, so a missing time never throws.
        return time == null ? "" : longToString(time.longValue(), pattern);
    }

    public static String formatDateTime(long time, String pattern) {
        return longToString(time, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return longToString(time, pattern);
    }

    public static String formatDate(long time, String pattern) {
        return longToString(time, pattern);
    }

    public static String getTime(long time) {
        return longToString(time, DF_DEFAULT);
    }

    public static String toDateString(long time) {
        return longToString(time, "yyyy-MM-dd");
    }

    public static String getCurrentDateToString(String pattern) {
        return longToString(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return getCurrentDateToString(pattern);
    }

    /**
     * 当天显示时分，当年显示月日时分，其余显示完整日期
     */
    public static String getTimeStrByLong(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = getCalendar(time);
        // The same calendar day is tested by comparing formatted dates. A time from this morning
        // shows "08:30", one from an earlier month of this year "02-14 08:30", and older ones the
        // full date.
        if (longToString(time, "yyyy-MM-dd").equals(longToString(now.getTimeInMillis(), "yyyy-MM-dd"))) {
            return longToString(time, "HH:mm");
        } else if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return longToString(time, "MM-dd HH:mm");
        }
        return longToString(time, "yyyy-MM-dd HH:mm");
    }

    // ======================== 字符串 -> 时间戳 ========================

    /**
     * 解析失败返回 0
     */
    public static long stringParserLong(String time, String pattern) {
        // Null or empty text returns 0 without calling the parser.
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over; day 30 of
            // February parses as a day in March.
            return format(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 解析
     */
    public static long stringParserLong(String time) {
        return stringParserLong(time, DF_DEFAULT);
    }

    public static long getLongTime(String time, String pattern) {
        return stringParserLong(time, pattern);
    }

    public static long parseTime(String time, String pattern) {
        return getLongTime(time, pattern);
    }

    public static Long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /**
     * 用 oldPattern 解析后按 newPattern 输出，解析失败返回原文
     */
    public static String strToStr(String time, String oldPattern, String newPattern) {
        long value = stringParserLong(time, oldPattern);
        // A result of 0 means parsing failed, so the input comes back unchanged. Otherwise text
        // read with yyyy-MM-dd and written with MM/dd keeps only month and day, e.g. "03/05".
        return value == 0 ? time : longToString(value, newPattern);
    }

    public static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * 两个时间戳按 "yyyy-MM-dd" 比较是否同一天
     */
    public static boolean isSameDay(long time1, long time2) throws ParseException {
        SimpleDateFormat dayFormat = format("yyyy-MM-dd");
        // Each time is cut to midnight by formatting and reparsing, so 23:59 and 00:01 on adjacent
        // days compare as different days. Parsing its own output does not fail, but parse still
        // declares ParseException.
        Date day1 = dayFormat.parse(dayFormat.format(new Date(time1)));
        Date day2 = dayFormat.parse(dayFormat.format(new Date(time2)));
        return day1.getTime() == day2.getTime();
    }

    // ======================== 月、日偏移 ========================

    private static Calendar monthStart(long time) {
        // Clears day, hour, minute, second and millisecond, so the result is the month's first
        // instant in the default time zone.
        Calendar c = getCalendar(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 当月第一天 00:00:00
     */
    public static long getMouthStartTime() {
        return getMouthStartTime(currentDateParserLong());
    }

    public static long getMouthStartTime(long time) {
        return monthStart(time).getTimeInMillis();
    }

    /**
     * time 为 "yyyy-MM" 格式的月份
     */
    public static long getMouthStartTime(String time) {
        // E.g. a year and month written as yyyy-MM give the 1st of that month at 00:00:00.000.
        return getMouthStartTime(getLongTime(time, "yyyy-MM"));
    }

    /**
     * 当月最后一天 23:59:59
     */
    public static long getMouthEndDay(long time) {
        Calendar c = monthStart(time);
        c.add(Calendar.MONTH, 1);
        // Moves to the first instant of the next month and steps back one second; any time in
        // February of a leap year gives the 29th at 23:59:59.000.
        return c.getTimeInMillis() - 1000;
    }

    /**
     * 当月最后一天，按 pattern 输出
     */
    public static String getMouthEndDay(long time, String pattern) {
        return longToString(getMouthEndDay(time), pattern);
    }

    public static long getSupportBeginDayofMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear resets every field, including time of day, so the current hour and milliseconds do
        // not carry over.
        c.clear();
        // month is 1-based here and converted to Calendar's 0-based month; month 2 gives the 1st
        // of February at 00:00.
        c.set(year, month - 1, 1);
        return c.getTimeInMillis();
    }

    public static long getSupportEndDayofMonth(int year, int month) {
        return getMouthEndDay(getSupportBeginDayofMonth(year, month));
    }

    /**
     * 当月天数
     */
    public static int getMonthLastDay(long time) {
        // The real length of the month containing time, e.g. 29 for February of a leap year.
        return getCalendar(time).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String addField(long time, int field, int amount, String pattern) {
        Calendar c = getCalendar(time);
        // Calendar.add carries into larger fields and clamps the day when needed; the 31st of
        // January plus one month is the last day of February.
        c.add(field, amount);
        return longToString(c.getTimeInMillis(), pattern);
    }

    public static String getNextMouth(long time, String pattern) {
        return addField(time, Calendar.MONTH, 1, pattern);
    }

    public static String formatNextMonth(long time, String pattern) {
        return getNextMouth(time, pattern);
    }

    /**
     * 当前时间往前 months 个月
     */
    public static long getMonthAgo(int months) {
        Calendar c = Calendar.getInstance();
        // Counts from the present moment and keeps the time of day.
        c.add(Calendar.MONTH, -months);
        return c.getTimeInMillis();
    }

    /**
     * 前一天
     */
    public static String getTimeForward(long time, String pattern) {
        return addField(time, Calendar.DAY_OF_MONTH, -1, pattern);
    }

    /**
     * 后一天
     */
    public static String getTimeBackward(long time, String pattern) {
        return addField(time, Calendar.DAY_OF_MONTH, 1, pattern);
    }

    /**
     * 上个月
     */
    public static String getTimeForwardMouth(long time, String pattern) {
        return addField(time, Calendar.MONTH, -1, pattern);
    }

    /**
     * 下个月
     */
    public static String getTimeBackwardMouth(long time, String pattern) {
        return addField(time, Calendar.MONTH, 1, pattern);
    }

    /**
     * 从本月起往前 count 个月，index 0 为本月
     */
    public static List<String> getRecentMonths(int count, String pattern) {
        List<String> list = new ArrayList<>();
        // Starting from the 1st keeps every step on the 1st, so months are neither skipped nor
        // repeated. count 3 with yyyy-MM gives this month, then the two before it. A count of 0 or
        // less gives an empty list.
        Calendar c = monthStart(currentDateParserLong());
        for (int i = 0; i < count; i++) {
            list.add(longToString(c.getTimeInMillis(), pattern));
            c.add(Calendar.MONTH, -1);
        }
        return list;
    }

    /**
     * 本周一到本周日，以 ";" 分隔
     */
    public static String getWeekDay(String pattern) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A Wednesday (4) moves back 4 − 2 =
        // 2 days to Monday, and a Sunday moves back 6.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        c.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        String start = longToString(c.getTimeInMillis(), pattern);
        // Six days after Monday is the same week's Sunday; the time of day is kept in both ends.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return start + ";" + longToString(c.getTimeInMillis(), pattern);
    }

    /**
     * 1 最近一周内，2 一周前一月内，3 一月前；无效时间返回 0
     */
    public static int getTimeScope(long time) {
        if (time <= 0) {
            return 0;
        }
        long diff = currentDateParserLong() - time;
        // 3 days ago gives 1, 10 days ago gives 2 and 40 days ago gives 3. A time in the future
        // has a negative diff and also gives 1.
        if (diff < 7 * DAY) {
            return 1;
        } else if (diff < 30 * DAY) {
            return 2;
        }
        return 3;
    }

    // ======================== 星期 ========================

    private static String weekName(Calendar c) {
        int[] names = {R.string.sunday2, R.string.monday2, R.string.tuesday2, R.string.wednesday2,
                R.string.thursday2, R.string.friday2, R.string.saturday2};
        // The names are ordered like DAY_OF_WEEK, so Sunday (1) maps to index 0. The text follows
        // the current page's language through CommonUtils.
        return CommonUtils.getResString(names[c.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /**
     * 今天是星期几
     */
    public static String getWeek() {
        return weekName(Calendar.getInstance());
    }

    public static String getTomorrowWeek() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return weekName(c);
    }

    /**
     * 日期 time（按 pattern 解析）加 dayOffset 天后是星期几，解析失败返回 ""
     */
    public static String formatDate(String time, String pattern, int dayOffset) {
        long value = stringParserLong(time, pattern);
        if (value == 0) {
            return "";
        }
        Calendar c = getCalendar(value);
        // dayOffset may be negative. It is applied after parsing, so offset 1 names the weekday of
        // the following day.
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return weekName(c);
    }

    /**
     * 18:00 到次日 06:00 为夜间
     */
    public static boolean getNowTimeIsNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // 18:00 counts as night and 06:00 as day.
        return hour >= 18 || hour < 6;
    }

    // ======================== 日期区间 dateSec ========================

    private static String[] splitDateSec(String dateSec) {
        // Splits on ~, an ASCII or full-width comma, or 至, swallowing spaces around them, so "A 至
        // B" gives two parts; null gives an empty array.
        return dateSec == null ? new String[0] : dateSec.trim().split("\\s*[~,，至]\\s*");
    }

    /**
     * 区间文本，如 "2024-03-01 ~ 2024-03-07"
     */
    public static String getDateScope(String dateSec) {
        String[] parts = splitDateSec(dateSec);
        if (parts.length < 2) {
            // Fewer than two parts returns the text as given, or "" for null.
            return dateSec == null ? "" : dateSec;
        }
        // Only the first and last parts are used, so middle parts of a longer list are dropped.
        return parts[0] + " ~ " + parts[parts.length - 1];
    }

    /**
     * 区间起始日的月日，如 "03/01"
     */
    public static String formatDate(String dateSec) {
        String[] parts = splitDateSec(dateSec);
        if (parts.length == 0 || parts[0].isEmpty()) {
            return "";
        }
        // Anything after the first 10 characters, such as a time, is cut before parsing, so a
        // first part in yyyy-MM-dd HH:mm form prints its MM/dd; unparsable text comes back as it
        // was.
        return strToStr(parts[0].length() > 10 ? parts[0].substring(0, 10) : parts[0], "yyyy-MM-dd", "MM/dd");
    }

    // ======================== 时长（秒） ========================

    /**
     * HH:mm:ss
     */
    public static String getTimeToLong(int second) {
        return getTimeToLongHHMMSS(second, true);
    }

    /**
     * showHour 为 true 时 HH:mm:ss，否则 mm:ss（分钟不截断）
     */
    public static String getTimeToLongHHMMSS(int second, boolean showHour) {
        // Negative counts print as zero.
        if (second < 0) {
            second = 0;
        }
        if (showHour) {
            // E.g. 3725 s is 01:02:05 with hours; without hours it is 62:05.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    /**
     * HH:mm
     */
    public static String getTimeToLongHHMM(int second) {
        if (second < 0) {
            second = 0;
        }
        // Seconds are dropped, not rounded: 3725 s gives 01:02.
        return String.format(Locale.CHINA, "%02d:%02d", second / 3600, second % 3600 / 60);
    }

    /**
     * 如 "1小时5分钟"
     */
    public static String getTimeStringToLong(int second) {
        return getFriendlyTime(second);
    }

    /**
     * 如 "1小时5分钟"，不足一分钟显示 "1分钟"
     */
    public static String getFriendlyTime(long second) {
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        if (hour > 0) {
            // Minutes are left out when zero: 3600 s gives 1小时, and 3900 s gives 1小时5分钟.
            return hour + "小时" + (minute > 0 ? minute + "分钟" : "");
        }
        // Seconds are dropped, and anything under one minute, including 0 or negative input, shows
        // as 1分钟.
        return Math.max(minute, 1) + "分钟";
    }

    /**
     * 如 "1小时5分钟30秒"
     */
    public static String getFriendlyTimeToSecond(int second) {
        if (second < 0) {
            second = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (second >= 3600) {
            sb.append(second / 3600).append("小时");
        }
        // A zero unit is still printed once a larger unit appears: 3605 s gives 1小时0分钟5秒, while 59
        // s gives just 59秒.
        if (second >= 60) {
            sb.append(second % 3600 / 60).append("分钟");
        }
        sb.append(second % 60).append("秒");
        return sb.toString();
    }
}
