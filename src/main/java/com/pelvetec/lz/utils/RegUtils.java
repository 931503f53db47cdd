/*
 * Checks whether a string consists only of ASCII digits.
 */
package com.pelvetec.lz.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegUtils {
    private static final Pattern NUMBER_TEXT = Pattern.compile("[0-9]+");

    /**
     * 是否全是数字
     */
    public static boolean isNumberText(String text) {
        // matches() requires the whole string to fit, and + needs at least one digit, so both ""
        // and null give false.
        return text != null && NUMBER_TEXT.matcher(text).matches();
    }
}
