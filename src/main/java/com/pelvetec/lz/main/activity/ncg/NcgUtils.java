/*
 * Holds two int constants, 1 and 2, and an empty source-only annotation named NcgType.
 */
package com.pelvetec.lz.main.activity.ncg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NcgUtils {

    public static final int TYPE_102 = 1;
    public static final int TYPE_103 = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NcgType {
    }

}
