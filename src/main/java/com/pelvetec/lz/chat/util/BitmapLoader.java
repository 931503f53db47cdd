/*
 * Writes a bitmap as a lossless PNG into Constant.photoPath, creating the directory when needed,
 * and returns the absolute path or null on failure.
 */
package com.pelvetec.lz.chat.util;

import android.graphics.Bitmap;

import com.pelvetec.lz.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as PNG files under Constant.photoPath.
 */
public class BitmapLoader {

    /**
     * @param name file name without extension
     * @return the saved file's path, or null if it could not be written
     */
    public static String saveBitmapToLocal(Bitmap bitmap, String name) {
        File dir = new File(Constant.photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name becomes name.png, so saving twice under the same name overwrites the earlier
        // file.
        File file = new File(dir, name + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless and ignores the quality argument; compress returning false is
            // reported as null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return null;
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
