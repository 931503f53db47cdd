/*
 * Opens a local file path or a Uri with an ACTION_VIEW intent, choosing a MIME type, and shows a
 * toast when the file is missing or no app can handle it. The path overload builds a Uri and hands
 * it to open. The Uri overload sends file Uris back to the path overload, and for other Uris asks
 * the ContentResolver for the type, falling back to the display name's extension.
 */
package com.pelvetec.lz.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能处理该类型的应用打开本地文件
 */
public class OpenFileUtil {

    private static String getMimeType(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    public static void openFile(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + CommonUtils.FILE_PROVIDER_SUFFIX, file)
                : Uri.fromFile(file);
        open(context, uri, getMimeType(file.getName()));
    }

    public static void openFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            openFile(context, uri.getPath());
            return;
        }
        String type = context.getContentResolver().getType(uri);
        open(context, uri, type == null ? getMimeType(FileUtil.getFileNameToUri(context, uri)) : type);
    }

    private static void open(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
        // receiving app open a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
