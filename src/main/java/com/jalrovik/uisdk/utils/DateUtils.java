/*
 * Holds one static formatter for elapsed time.
 */
package com.jalrovik.uisdk.utils;

import java.util.Locale;

public class DateUtils {

    /**
     * Formats a duration in milliseconds as mm:ss, or HH:mm:ss from one hour up.
     */
    public static String formatTime(long millis) {
        // Milliseconds are cut to whole seconds, e.g. 3,725,400 ms is 1 h 2 min 5 s and prints
        // 01:02:05, while 65,000 ms prints 01:05.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
