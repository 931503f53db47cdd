/*
 * Converts between language display names taken from string resources and the language tags
 * defined here. A name that matches neither resource falls back to the simplified-Chinese tag. A
 * tag that matches neither constant falls back to the Chinese name, and only the part of the name
 * before the first "-" is returned.
 */
package com.pelvetec.lz.utils.language;

import androidx.annotation.StringDef;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语言类型
 */
public class LanguageType {
    /**
     * 中文
     */
    public static final String CHINESE_Simplified = "zh-Hans-CN";
    /**
     * 藏语
     */
    public static final String TIBETAN = "bo-CN";

    @StringDef({CHINESE_Simplified, TIBETAN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Language {
    }


    /**
     * @return 对应的 languageTag，默认中文
     */
    public static String getLanguageTagToLanguage(String language) {
        // The resource string is fetched on every call; a null language never matches and so
        // resolves to CHINESE_Simplified.
        if (CommonUtils.getResString(R.string.chinese_example).equals(language)) {
            language = CHINESE_Simplified;
        } else if (CommonUtils.getResString(R.string.tibetan_example).equals(language)) {
            language = TIBETAN;
        } else {//默认返回中文
            language = CHINESE_Simplified;
        }

        return language;
    }

    /**
     * @return 匹配需要显示的名字
     */
    public static String getLanguageToLanguageTag(String languageTag) {
        String language = CommonUtils.getResString(R.string.chinese_example);

        if (CHINESE_Simplified.equals(languageTag)) {
            language = CommonUtils.getResString(R.string.chinese_example);
        } else if (TIBETAN.equals(languageTag)) {
            language = CommonUtils.getResString(R.string.tibetan_example);
        }

        // Keeps only the text before the first "-"; for example a resource value "A-B" returns
        // "A", and a value without "-" is returned whole.
        String[] split = language.split("-");
        return split[0];
    }
}
