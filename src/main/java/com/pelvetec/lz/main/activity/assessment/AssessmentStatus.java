/*
 * Integer codes for the states of an assessment; the source-retained status annotation lets lint
 * check that annotated ints use only these six values, and the score screen treats the first four
 * as read-only.
 */
package com.pelvetec.lz.main.activity.assessment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AssessmentStatus {

    public static final int COMPLETE = 1;
    public static final int NOSTART = 2;
    public static final int END_HAVE_RATING = 3;
    public static final int END_NO_RATING = 4;
    public static final int RUN_HAVE_RATION = 5;
    public static final int RUN_NO_RATION = 6;

    @IntDef({COMPLETE, NOSTART, END_HAVE_RATING, END_NO_RATING, RUN_HAVE_RATION, RUN_NO_RATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface status {
    }
}
