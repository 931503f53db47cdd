/*
 * Maps each of the three road-type codes to a display string read from string resources, and the
 * source-retained DSRoadType annotation lets lint flag callers that pass other ints.
 */
package com.pelvetec.lz.main.activity.dailyInspect;

import androidx.annotation.IntDef;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoadType {
    public static final int LQ = 1;
    public static final int SN = 2;
    public static final int SS = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LQ, SN, SS})
    public @interface DSRoadType {}

    public static String getTypeTitle(@DSRoadType int roadType) {
        switch (roadType) {
            case LQ:
                return CommonUtils.getResString(R.string.function_daily_inspect_lq);
            case SN:
                return CommonUtils.getResString(R.string.function_daily_inspect_sn);
            case SS:
                return CommonUtils.getResString(R.string.function_daily_inspect_ss);
        }
        // Any code outside the three constants falls back to the LQ title, so callers always get a
        // non-empty title.
        return CommonUtils.getResString(R.string.function_daily_inspect_lq);
    }


    public static String getTypeTitle2(@DSRoadType int roadType) {
        switch (roadType) {
            case LQ:
                return CommonUtils.getResString(R.string.asphalt);
            case SN:
                return CommonUtils.getResString(R.string.cement);
            case SS:
                return CommonUtils.getResString(R.string.sandstone);
        }
        // Unlike getTypeTitle, an unknown code here gives an empty string rather than a fallback.
        return "";
    }
}
