/*
 * Opens a URL through a chooser of apps that can browse it, setting NEW_TASK so a non-Activity
 * context can start it.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用系统浏览器打开网址
 */
public class BrowserUtil {

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is the intent actually started, so it needs its own NEW_TASK flag; a null
        // title leaves the title to the system.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
