/*
 * Resolves a storage root directory and makes sure it exists on disk.
 */
package com.pelvetec.lz.chat.pickerimage.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Storage root for picked and captured chat files: init creates it.
 */
public class StorageUtil {

    /**
     * @param rootPath root directory; null or empty uses the app's external files directory (or
     *                 its internal files directory when there is no external storage)
     */
    public static void init(Context context, String rootPath) {
        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(rootPath)) {
            File dir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage isn't available, hence the
            // internal fallback.
            rootPath = (dir == null ? context.getFilesDir() : dir).getAbsolutePath();
        }
        // mkdirs does nothing when the directory already exists, so repeated init calls are
        // harmless.
        new File(rootPath).mkdirs();
    }
}
