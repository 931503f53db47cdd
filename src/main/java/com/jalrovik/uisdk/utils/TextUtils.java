/*
 * Treats null and zero-length text alike as empty; text of only whitespace counts as not empty.
 */
package com.jalrovik.uisdk.utils;

/**
 * Null-safe emptiness checks for strings.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
