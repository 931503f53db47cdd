// Stand-in for the JAnalytics SDK (not served): util.common.StringUtil.
package cn.jiguang.analytics.android.util.common;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
