/*
 * getPicRotate reads an image file's EXIF orientation tag and converts it to a clockwise rotation
 * in degrees, while reviewPicRotate hands back its bitmap untouched.
 */
package com.pelvetec.lz.chat.pickerimage.utils;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtil {

    /**
     * 不做旋转处理,直接返回传入的bitmap
     * @param bitmap
     * @param imgPath
     * @return
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap,String imgPath) {
        return bitmap;
    }

/**
 * 获取图片的旋转角度
 * @param imgPath
 * @return
 */
public static int getPicRotate(String imgPath){

    // Stays 0 if reading the EXIF data throws IOException, so an unreadable file counts as
    // unrotated.
    int angle = 0;
    try {
        ExifInterface exif = new ExifInterface(imgPath);
        // A file without the tag falls back to ORIENTATION_NORMAL and so to 0 through the default
        // case; mirrored orientations also map to 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                angle = 0;
                break;
        }
    } catch (IOException e1) {
        e1.printStackTrace();
    }
    return angle;
}
}
