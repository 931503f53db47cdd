/*
 * Two mutable int codes, 1 and 2, for text and big-image emoticon clicks.
 */
package com.pelvetec.lz.chat.model;

public class Constants {
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;

}
