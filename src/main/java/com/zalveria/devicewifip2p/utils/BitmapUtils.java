/*
 * Converts images between Bitmap, JPEG bytes and Base64 text, and writes or deletes image files.
 * Most failures are printed and returned as null or false instead of thrown. base64ToBitmap is the
 * exception and lets decoding errors propagate.
 */
package com.zalveria.devicewifip2p.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * 将bitmap转换为base64
     * maxSize为图片最大的大小，单位是kb  自动压缩图片到合适大小
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The target is 512 KB. Each pass re-encodes at 10 points lower quality until the
                // output fits or quality reaches 10. Example: a 700 KB result at 100 is tried
                // again at 90, then 80, and so on. At quality 10 the last result is kept even if
                // it is still over 512 KB.
                float maxSize = 512F;
                int option = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
                // 质量降到10后不再继续压缩
                while (baos.toByteArray().length / 1024f > maxSize && option > 10) {
                    // Clears the previous attempt so that only the newest encoding is measured and
                    // finally encoded.
                    baos.reset();
                    if (option > 10) option -= 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);//每次都减少10
                }

                byte[] bytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks in long output; base64ToBitmap decodes with
                // the same flag.
                result = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when bitmap is null or encoding threw.
        return result;
    }

    public static Bitmap base64ToBitmap(String base64String) {
        // Malformed Base64 throws IllegalArgumentException here. Bytes that are not a decodable
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * picPath存储图片的位置
     */
    public static boolean saveBitmapToLocal(Bitmap bm, String picPath) {
        File f = new File(picPath);
        // An existing file is deleted first. If that delete fails, false is returned and nothing
        // is written.
        if (f.exists()) {
            if (!f.delete()) {
                return false;
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Always written as JPEG at quality 100, with none of the size reduction
            // bitmapToBase64 applies.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * path要删除图片的位置
     */
    public static boolean deleteBitmapFromLocal(String path) {
        // A null or empty path, a missing file or a failed delete all give false.
        if (path == null || "".equals(path)) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        return f.delete();
    }


    /**
     * 将图片转换成Base64字符串
     */
    public static String fileToBase64(File imgFile) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(imgFile);
            // The buffer is sized from available(), and only the byte count returned by the single
            // read is encoded.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }
}
