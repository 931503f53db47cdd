/*
 * String keys for clock-in track state, plus shift codes 1 for morning and 2 for afternoon, the
 * same values the record screen uses for status and mode.
 */
package com.pelvetec.lz.main.activity.clockInCuring;

public class ClockSpUtils {

    public static final String CLOCK_TRACK = "CLOCK_TRACK";
    public static final String CLOCK_TRACK_START = "CLOCK_TRACK_START";
    public static final String CLOCK_TRACK_CLOCK_UP_TIME = "CLOCK_TRACK_CLOCK_UP_TIME";
    public static final String CLOCK_TRACK_CLOCK_DOWN_TIME = "CLOCK_TRACK_CLOCK_DOWN_TIME";
    public static final String CLOCK_TRACK_AF_OR_PF = "CLOCK_TRACK_AF_OR_PF";
    public static final int CLOCK_TRACK_AF = 1;
    public static final int CLOCK_TRACK_PF = 2;
}
