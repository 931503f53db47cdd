/*
 * Defines three groups of int codes, each tied to a source-retained @IntDef annotation (statistic
 * type, approve type, status type), plus static predicates that each compare a value against one
 * code. The groups reuse numbers: statisticArea, upcoming and all are all 1. Only the annotation
 * on a parameter tells lint which group a value belongs to. Nothing checks this at runtime.
 */
package com.pelvetec.lz.main.fragment.approve;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApproveDefs {

    /**
     * SOURCE retention means these annotations exist only for compile-time and lint checks and are
     * gone from the compiled class, so any int can still be passed at runtime.
     */
    @IntDef({noStatistic, statisticArea, statisticZGY, statisticEventType, statisticEventStatus})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticType {
    }

    @IntDef({gongzong, event, baoxian, all})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApproveType {
    }

    @IntDef({statusAll,upcoming, hasBeenDone, unsolved, solved})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }

    /**
     * Statistic codes run 0 to 4, and 0 alone means no statistic.
     */
    public static final int noStatistic = 0;
    public static final int statisticArea = 1;
    public static final int statisticZGY = 2;
    public static final int statisticEventType = 3;
    public static final int statisticEventStatus = 4;
    /**
     * Status codes run 1 to 5, with statusAll at the top (5) rather than at 0. FlowFragment treats
     * an event state of 5 as archived.
     */
    public static final int statusAll = 5;
    public static final int upcoming = 1;
    public static final int hasBeenDone = 3;
    public static final int unsolved = 2;
    public static final int solved = 4;
    /**
     * Approve codes run 1 to 4, with all at 1, the reverse of the status group's order.
     */
    public static final int all = 1;
    public static final int gongzong = 4;
    public static final int event = 3;
    public static final int baoxian = 2;

    /**
     * True for every value except 0, including values outside the group, so 7 also counts as a
     * statistic.
     */
    public static boolean isStatistic(@StatisticType int type) {
        return type != noStatistic;
    }

    public static boolean isStatisticArea(@StatisticType int type) {
        return statisticArea == type;
    }

    public static boolean isStatisticZGY(@StatisticType int type) {
        return statisticZGY == type;
    }

    public static boolean isStatisticEventType(@StatisticType int type) {
        return statisticEventType == type;
    }

    public static boolean isStatisticEventStatus(@StatisticType int type) {
        return statisticEventStatus == type;
    }

    public static boolean isUndone(@StatusType int type) {
        return unsolved == type;
    }

    /**
     * Matches only solved (4), the status code used for an archived item.
     */
    public static boolean isArchive(@StatusType int type) {
        return solved == type;
    }

    public static boolean isUpcoming(@StatusType int type) {
        return upcoming == type;
    }

    public static boolean isHasBeenDone(@StatusType int type) {
        return hasBeenDone == type;
    }

    public static boolean isStatusAll(@StatusType int type) {
        return statusAll == type;
    }
}
