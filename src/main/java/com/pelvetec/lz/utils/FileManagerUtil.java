/*
 * Lets an activity pick a document through the system picker and turns the result into a private
 * copy. The caller first starts the picker with one of the open methods, then passes its own
 * onActivityResult arguments to this class's onActivityResult. The returned File is in a new
 * timestamped folder under the cache directory and keeps the picked item's display name. Every
 * failure returns null instead of throwing.
 */
package com.pelvetec.lz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * 调用系统文件选择器选取文件，结果拷贝到应用缓存（保留原文件名）后以 File 返回
 */
public class FileManagerUtil {

    /**
     * Default request code used by the one-argument opener; the caller's result handler should
     * check for this value.
     */
    public static final int FILE_MANAGER_REQUEST_CODE = 2001;

    /**
     * 常用文档类型：pdf、Word、Excel、PowerPoint、纯文本
     */
    public static final String[] docTypes = {
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"
    };

    public void openFileSelector(Activity activity) {
        openFileSelector(activity, FILE_MANAGER_REQUEST_CODE);
    }

    /**
     * 任意类型
     */
    public void openFileSelector(Activity activity, int requestCode) {
        openFileSelectorByType(activity, requestCode, null);
    }

    /**
     * mimeTypes 为空时不限类型
     */
    public void openFileSelectorByType(Activity activity, int requestCode, String[] mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 取消、无数据或拷贝失败时返回 null
     */
    public File onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode, so the caller must filter by request code
        // before calling.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // 每次选择放在单独的目录里，保留原文件名
            File dir = new File(context.getCacheDir(), "picked/" + System.currentTimeMillis());
            String name = FileUtil.getFileNameToUri(context, uri);
            if (name != null) {
                // Keeps only the last path component of the display name, so a name such as
                // "a/b.pdf" is written directly as dir/b.pdf.
                name = new File(name).getName();
            }
            // The copy closes the stream. An IOException during the copy comes back as a
            // RuntimeException, which the catch below turns into null.
            return FileUtil.fileToInPutStream(dir.getAbsolutePath(), name, in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
