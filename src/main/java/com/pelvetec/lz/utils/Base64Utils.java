/*
 * Wraps Android's Base64 so encoded text comes out as one line without line breaks, while decoding
 * uses the default flags.
 */
package com.pelvetec.lz.utils;

import android.util.Base64;

/**
 * Base64 编解码（编码不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
