/*
 * Picks the locale for a saved language tag and applies it to Resources configurations. getLocale
 * maps a tag to a Locale, with an empty tag meaning the system's choice. The other methods apply
 * that locale either by changing a Resources configuration in place or, in attachBaseContext on
 * Android 7.0 and later, by building a new context. changeLanguage stores the choice, applies it
 * to the application resources and recreates the given Activity.
 */
package com.pelvetec.lz.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;

import java.util.Locale;

/**
 * 应用内语言切换。language 为 LanguageType 中的 languageTag（如 "zh-Hans-CN"、"bo-CN"）或系统语言代码
 */
public class LanguageUtil {

    public static Locale getLocale(String language) {
        // Empty or null means follow the system, so clearing the saved value returns the app to
        // the device language.
        if (TextUtils.isEmpty(language)) {
            return getSysPreferredLocale();
        }
        // forLanguageTag parses a BCP 47 tag. A malformed tag does not throw; it still returns a
        // Locale.
        return Locale.forLanguageTag(language);
    }

    /**
     * 系统首选语言
     */
    public static Locale getSysPreferredLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem holds the device configuration, which the app's own overrides do
            // not affect, so this reads the real system choice.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * 7.0 以下：直接改 Resources 的配置
     */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = getLocale(language);
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Applies the changed configuration with updateConfiguration, so these Resources change in
        // place and no new context is created.
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * 7.0 起：应用级 Resources 同样按 language 更新（供非 Activity 的 context 取字符串）
     */
    @SuppressWarnings("deprecation")
    public static void updateApplicationResources(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setLocales replaces the whole list with one locale, so no fallback language is left.
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Activity 的 attachBaseContext 中使用，返回按 language 配置的 context
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Copied so the incoming context's configuration is not altered.
            // createConfigurationContext returns a new context that carries the locale.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocales(new LocaleList(getLocale(language)));
            return context.createConfigurationContext(configuration);
        }
        // Below 7.0, the given context's resources are changed and the same context is returned.
        changeAppLanguage(context, language);
        return context;
    }

    /**
     * 保存新语言并立即应用到应用资源；context 为 Activity 时重建以刷新界面
     */
    public static void changeLanguage(Context context, String language) {
        // Saved before the resources change and before recreate, so code that reads the saved
        // language while the Activity rebuilds gets the new value.
        UserSPHelper.getInstance().setNowLanguage(language);
        Context app = ApplicationManage.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateApplicationResources(app, language);
        } else {
            changeAppLanguage(app, language);
        }
        // Any other kind of context gets only the resource update; screens already on display keep
        // their text until they are rebuilt.
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
