/*
 * Defines the three staff-month type codes, lets lint restrict int parameters to them through an
 * IntDef annotation, and maps a code to its Chinese display title or tests it for one type.
 */
package com.pelvetec.lz.main.activity.staffMonth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StaffMonthCommon {

    public static final int ZZPC = 1;
    public static final int CTQK = 2;
    public static final int XPYQK = 3;

    /**
     * Source retention means lint alone checks that StaffMonthType parameters receive these
     * constants, and nothing of the annotation exists at runtime.
     */
    @IntDef({ZZPC, CTQK, XPYQK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StaffMonthType {
    }

    /**
     * Any value outside the three cases falls out of the switch and yields an empty title.
     */
    public static String getTitle(@StaffMonthType int type) {
        switch (type) {
            case ZZPC:
                return "资质排查情况";
            case CTQK:
                return "辞退情况";
            case XPYQK:
                return "新聘用情况";
        }
        return "";
    }

    public static boolean isCT(@StaffMonthType int type) {
        return type == CTQK;
    }


    public static boolean isXPY(@StaffMonthType int type) {
        return type == XPYQK;
    }

}
