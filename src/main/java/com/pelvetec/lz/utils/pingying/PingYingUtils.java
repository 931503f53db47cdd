package com.pelvetec.lz.utils.pingying;

import java.util.Locale;

/**
 * 拼音字符串的小工具（通讯录按首字母分组用）
 */
public class PingYingUtils {

    /**
     * 第一个字符，空串返回 ""
     */
    public static String getFirstStr(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        return str.substring(0, 1);
    }

    public static String toUpperCase(String str) {
        return str == null ? "" : str.toUpperCase(Locale.ROOT);
    }
}
