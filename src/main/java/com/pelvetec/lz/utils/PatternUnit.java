/*
 * Shared regular expressions that cap how many integer and decimal digits a numeric text may have,
 * plus an emoji matcher, a money ceiling, a percentage ceiling and a signed-number regex kept as a
 * plain string.
 */
package com.pelvetec.lz.utils;

import java.util.regex.Pattern;

public class PatternUnit {

    public static Pattern charIllegalPattern = Pattern.compile("");
    /**
     * Matches one UTF-16 surrogate pair from either of two supplementary blocks, or one character
     * from U+2600 to U+27FF.
     */
    public static Pattern emojiPattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
    /**
     * Both digit counts start at zero, so an empty text or a lone dot also matches; for example
     * "1234567890.12" matches but "1234567890.123" does not.
     */
    public static Pattern charDoubleLengthOattern = Pattern.compile("^\\d{0,10}(\\.\\d{0,2})?$");
    public static Pattern charIntLengthOattern = Pattern.compile("^\\d{0,8}$");
    public static Pattern charFloatLengthOattern = Pattern.compile("^\\d{0,8}(\\.\\d{0,2})?$");
    public static Pattern charDoubleMoney_WY_LengthOattern = Pattern.compile("^\\d{0,8}(\\.\\d{0,6})?$");
    public static Pattern charDoubleMoney_Y_LengthOattern = Pattern.compile("^\\d{0,12}(\\.\\d{0,2})?$");
    public static Double maxMoney = 9999999d;
    public static Pattern charDouble_KM_LengthOattern = Pattern.compile("^\\d{0,6}(\\.\\d{0,3})?$");
    public static Pattern charDouble_M_PFM_F_LFM_LengthOattern = Pattern.compile("^\\d{0,10}(\\.\\d{0,2})?$");
    public static Pattern charDouble_D_kg_LengthOattern = Pattern.compile("^\\d{0,10}(\\.\\d{0,3})?$");
    public static Pattern charDouble_BFB_LengthOattern = Pattern.compile("^\\d{0,3}(\\.\\d{0,2})?$");
    //百分比最大值
    public static Double maxBFB = 100D;
    public static Pattern charDouble_m_m_m_LengthOattern = Pattern.compile("^\\d{0,6}(\\.\\d{0,2})?$");
    public static Pattern charDouble_day_LengthOattern = Pattern.compile("^\\d{0,4}(\\.\\d)?$");

    /**
     * Kept uncompiled; it needs at least one digit on each side of a dot, so "-3.5" matches but
     * "3." does not.
     */
    public static String isNumberPattern = "-?\\d+(\\.\\d+)?";

}
