/*
 * Maps the four charter-trip page types (between provinces, between cities, between counties,
 * within a county) to the Chinese titles shown on those pages.
 */
package com.pelvetec.lz.main.activity.packCar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PackCarCommon {
    public static final int PROVINCE = 1;
    public static final int CITY = 2;
    public static final int COUNTY = 3;
    public static final int COUNTY_INSIDE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PackCarType {
    }

    /**
     * Any code other than 1 to 4 returns an empty title instead of throwing.
     */
    public static String getTitle(@PackCarType int pageType) {
        switch (pageType) {
            case PROVINCE:
                return "省际包车";
            case CITY:
                return "市际包车";
            case COUNTY:
                return "县际包车";
            case COUNTY_INSIDE:
                return "县内包车";
            default:
                return "";
        }
    }
}
