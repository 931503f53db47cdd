/*
 * Formats numbers as plain decimal text with no grouping and at most eight fraction digits, using
 * the default locale's NumberFormat, and turns strings into BigDecimal.
 */
package com.pelvetec.lz.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 功能 数字处理
 */

public class NumberUtil {


    private static NumberFormat getNumberFormat() {
        // 获取格式化对象
        NumberFormat nf = NumberFormat.getInstance();
        // 不显示千位组
        nf.setGroupingUsed(false);
        // 最少保留0位小数
        nf.setMinimumFractionDigits(0);
        // 最多保留8位小数
        nf.setMaximumFractionDigits(8);
        // 整数部分最多24位
        nf.setMaximumIntegerDigits(24);
        return nf;
    }

    public static String getStrByNumber(Number number) {
        if (number == null) {
            return "";
        }
        try {
            NumberFormat nf = getNumberFormat();

            // For example 1.5E7 is written as "15000000" and 0.1234567891 as "0.12345679".
            return nf.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number.toString();
    }

    public static Number getNumber(Number number) {
        if (number == null) {
            return 0;
        }
        try {
            NumberFormat nf = getNumberFormat();

            String result = nf.format(number);
            // Goes through the formatted text to cut the value to eight decimals; if the locale
            // writes a decimal comma, BigDecimal rejects the text and the original number is
            // returned.
            return new BigDecimal(result).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * String 的值转换为相应的Number类型
     *
     * @param value string的值
     * @return
     */
    public static Number getNumberByStr(String value) {

        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Non-numeric text throws NumberFormatException to the caller; null or empty yields
        // Integer 0.
        return new BigDecimal(value);
    }


}
