package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;

import com.pelvetec.lz.common.util.sys.ClipboardUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码结果解析、url 判断、复制、列表拼接
 */
public class StringUtil {

    /**
     * 解析扫码得到的地址里的查询参数；没有 "request" 参数（不是本应用的二维码）时返回 null
     */
    public static Map<String, String> scanCropString(String result) {
        if (result == null || !result.contains("?")) {
            return null;
        }
        Uri uri = Uri.parse(result);
        String query = uri.getEncodedQuery();
        if (query == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            }
        }
        return map.containsKey("request") ? map : null;
    }

    public static boolean isValidURL(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardUtil.clipboardCopyText(context, text);
    }

    /**
     * 逗号拼接，null 或空列表为 ""
     */
    public static String listToString(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
