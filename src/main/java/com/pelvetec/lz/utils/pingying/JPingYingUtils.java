/*
 * Converts Chinese text to pinyin strings with the jpinyin PinyinHelper, in three tone styles plus
 * initials, and packs the full and short forms into a PingYing bean. Each converter starts from an
 * empty string and returns it unchanged when the library throws, so a failure gives "" rather than
 * an exception.
 */
package com.pelvetec.lz.utils.pingying;

import com.pelvetec.lz.model.PingYing;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class JPingYingUtils {


    /**
     * 汉字转换全拼
     *
     * @param str 要转换的汉字字符串
     * @return string 全拼
     */
    public static String getFullPingYing(String str) {
        // Full pinyin has its syllables separated by commas and carries no tones; on
        // PinyinException nothing is printed and "" comes back.
        String pys = "";
        try {
            pys = PinyinHelper.convertToPinyinString(str, ",", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return pys;
        }
        return pys;
    }

    /**
     * 汉字转换拼音
     *
     * @param str 要转换的汉字字符串
     * @return 返回拼音字符串
     */
    public static String getPingYingPhonetic(String str) {
        String pys = "";
        try {
            pys = PinyinHelper.convertToPinyinString(str, ",", PinyinFormat.WITH_TONE_MARK);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        return pys;
    }

    /**
     * 汉字加上声调代表数字
     */
    public static String getPingYingPhoneticNumber(String str) {
        String pys = "";
        try {
            pys = PinyinHelper.convertToPinyinString(str, ",", PinyinFormat.WITH_TONE_NUMBER);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        return pys;
    }

    /**
     * 汉字转换简拼
     *
     * @param str 要转换的汉字字符串
     * @return 返回简拼字符串
     */
    public static String getShortPingYing(String str) {
        String pys = "";
        try {
            pys = PinyinHelper.getShortPinyin(str);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        return pys;
    }

    /**
     * 汉字转换拼音字段对象
     *
     * @throws NullPointerException
     */
    public static PingYing getPingYingBean(String str) throws NullPointerException {
        PingYing pingYing = new PingYing();
        // The commas are stripped so the name pinyin is one run of letters, e.g. "zhang,san"
        // becomes "zhangsan", while the short form holds only the initials.
        pingYing.setNamePys(getFullPingYing(str).replace(",", ""));
        pingYing.setPys(getShortPingYing(str));
        return pingYing;

    }


}
