/*
 * Shared regex strings; stakeMarkPattern2 accepts zero to four digits.
 */
package com.pelvetec.lz.utils;

public class PatternUtils {

    public static String pattern = "";
    public static String stakeMarkPattern = "";
    public static String stakeMarkPattern2 = "^\\d{0,4}$";

}
