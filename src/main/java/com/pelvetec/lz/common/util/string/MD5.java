/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex form; a null input returns null.
 */
package com.pelvetec.lz.common.util.string;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制
 */
public class MD5 {

    public static String getStringMD5(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Fixing the charset to UTF-8 makes the same text hash the same way whatever the
            // platform default is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, and %02x pads it to two digits, e.g. -1 gives
                // "ff" and 5 gives "05", so 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is treated as impossible and
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
