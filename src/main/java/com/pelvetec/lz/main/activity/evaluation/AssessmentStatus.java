/*
 * Integer status codes of an assessment plan used by the scoring screens; AssessmentScoreActivity
 * locks editing for 1, 2, 3 and 4 and falls back to 6 when no status is passed.
 */
package com.pelvetec.lz.main.activity.evaluation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AssessmentStatus {

    /**
     * 考评计划列表待评分
     */
    public static final int RUN_NO_RATION = 6;
    /**
     * 考评列表已完成
     */
    public static final int COMPLETE = 1;
    /**
     * 已过期,已评分
     */

    public static final int END_HAVE_RATING = 3;
    /**
     * 已过期,未评分
     */
    public static final int END_NO_RATING = 4;
    /**
     * 考评未开始
     */
    public static final int NOSTART = 2;

    /**
     * 考评计划列表已评分
     */
    public static final int RUN_HAVE_RATION = 5;

    /**
     * Source-only retention keeps this annotation out of compiled classes, and it lists no values
     * of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface status {
    }
}
