/*
 * Defines the integer codes 1 to 5 for area categories and a source-only IntDef annotation, so
 * that lint flags any annotated int that is not one of these codes.
 */
package com.pelvetec.lz.utils.def;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class statisticalUserType {
    // 地区用户数分类
    public static final int areaCity = 1;
    public static final int areaXian = 2;
    public static final int areaXiang = 3;
    public static final int areaProvince = 4;
    public static final int areaCun = 5;

    @IntDef({areaCity, areaXian, areaXiang, areaProvince, areaCun})
    @Retention(RetentionPolicy.SOURCE)
    public @interface areaType {
    }

}
