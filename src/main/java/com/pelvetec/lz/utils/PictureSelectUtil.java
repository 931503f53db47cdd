/*
 * Declares an empty public class that has no members.
 */
package com.pelvetec.lz.utils;

public class PictureSelectUtil {
}
