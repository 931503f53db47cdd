/*
 * Converts local images into Base64 JPEG strings and offers helpers for decoding, downsampling,
 * screen capture and blurring Bitmaps. compressImageList turns each entry into a file path and
 * passes web URLs through unchanged. Other paths are decoded, optionally after Luban compression,
 * and handed to encodeBitmapToBase64, with fileToBase64 as the fallback when anything throws.
 * calculateInSampleSize supplies the sample factor for decodeSampledResource's two-pass decode.
 * All members are static and keep no shared state.
 */
package com.pelvetec.lz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 图片变换
 */
public class BitmapUtil {

    /**
     * 压缩图片,返回base64
     *
     * @param imgs      图片列表
     * @param isCompile {@code false}: 不需要压缩 {@code true}: 压缩
     */
    public static List<String> compressImageList(List<String> imgs, boolean isCompile) {
        Bitmap bitmap;
        List<String> path = new ArrayList<>();
        // A null or empty input yields an empty, modifiable list rather than null.
        if (imgs == null || imgs.isEmpty()) {
            return path;
        }
        // Each input adds one entry to the result, in input order, unless the fallback in the
        // catch block throws too.
        for (String s : imgs) {
            // Content URIs are resolved to file paths first, so the URL check and the decoders
            // below see a plain path.
            if (FileUtil.isUri(s)) {
                s = FileUtil.getPathFromUri(ApplicationManage.getApplicationContext(), s);
            }
            try {
                // Remote URLs are stored as they are and never decoded or encoded.
                if (s.contains("http://") || s.contains("https://")) {
                    path.add(s);
                    continue;
                }
                if (MimeTypeMap.getFileExtensionFromUrl(s) != null || !MimeTypeMap.getFileExtensionFromUrl(s).isEmpty()) {
                    if (isCompile) {
                        // Luban's get() compresses on the calling thread and returns the output
                        // files; only the first is decoded, since a single path was loaded.
                        bitmap = BitmapFactory.decodeFile(Luban.with(ApplicationManage.getApplicationContext())
                                .load(s)
                                .get()
                                .get(0)
                                .getPath());
                    } else {
                        bitmap = BitmapFactory.decodeFile(s);
                    }
                    // A file that cannot be decoded gives a null Bitmap, so the encoder returns
                    // null and null is stored for that entry.
                    s = encodeBitmapToBase64(bitmap);
                    path.add(s);
                } else {
                    path.add(s);
                }
            } catch (Exception e) {
                // Any exception above, including one from Luban, leads to a retry that decodes the
                // path directly at full size; s may already hold the resolved file path here.
                path.add((fileToBase64(s)));
                Log.d("dbg", "图片为空压缩出错");
            }
        }
        return path;


    }

    /**
     * 将位图转成base64 字符串
     *
     * @param bitmap 位图
     * @return base64 字符串，位图为空时返回 null
     * @throws IOException
     */

    public static String encodeBitmapToBase64(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = null;
        String reslut = null;
        // A null bitmap skips encoding, and the method returns null.
        if (null != bitmap) {
            baos = new ByteArrayOutputStream();
            // JPEG quality 40 out of 100 trades detail for a much smaller string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            baos.flush();
            baos.close();
            byte[] bitmapByte = baos.toByteArray();
            // DEFAULT flags wrap the output with newline characters, so the string is multi-line.
            reslut = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            base64ToBitmap(reslut);
        }
        if (baos != null) {
            baos.flush();
            baos.close();
        }
        return reslut;
    }

    /**
     * Resolves a URI to a path if needed, then decodes the file at full size and encodes it; an
     * undecodable file makes the encoder return null.
     */
    public static String fileToBase64(String path) {
        String base64 = "";
        String imagePath = "";
        if (FileUtil.isUri(path)) {
            imagePath = FileUtil.getPathFromUri(ApplicationManage.getApplicationContext(), path);
        } else {
            imagePath = path;
        }
        try {
            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            base64 = encodeBitmapToBase64(bm);
        } catch (IOException e) {
            // An IOException is rethrown as an unchecked exception, so callers have no checked
            // exception to handle.
            throw new NullPointerException("文件转base64出错");
        }

        return base64;
    }

    /*
     * 将base64转换成bitmap图片
     *
     */
    public static Bitmap base64ToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory
        // returns null when the bytes are not a supported image.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 计算SampleSize（例如：宽300像素x高400像素的图片，当inSampleSize=1时，加载到内存（Bitmap）为300x400x4个字节(ARGB)大小=469KB；
     * 如果inSampleSize=2, 则宽高各为原来的一半，内存约为原来的25%），
     * 另外默认Bitmap如果指定大小，则建议计算出采样率，有效防止OOM。
     *
     * @param options   BitmapFactory.Options
     * @param reqWidth  reqWidth
     * @param reqHeight reqHeight
     * @return int
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A source that already fits inside the requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            // 取源图片宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 宽和高都仍大于目标宽高时，采样率加倍
            while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 按采样率解码资源图片
     *
     * @param res       res
     * @param resId     resId
     * @param reqWidth  reqWidth
     * @param reqHeight reqHeight
     * @return Bitmap
     */
    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 首先设置inJustDecodeBounds=true，获取到outHeight(原始图片的高度)
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills in only outWidth and outHeight and
        // allocates no pixels.
        BitmapFactory.decodeResource(res, resId, options);
        // 计算inSampleSize的值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 设置成false，解析一张适当大小的图片
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels, downsampled by the computed power-of-two factor.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 截取Activity当前画面
     *
     * @param activity Activity
     * @return Bitmap
     */
    public static Bitmap captureActivityScreen(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        // Builds the decor view's drawing cache, so the whole window as currently drawn is
        // captured; caching stays enabled after the method returns.
        rootView.buildDrawingCache(true);
        return rootView.getDrawingCache();
    }

    /**
     * 直接利用原始图片生成模糊的位图，此方法可能耗时很长。
     *
     * @param context    context
     * @param sentBitmap sentBitmap
     * @return Bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap) {
        // Shrinks each side to 20% first (1000x500 becomes 200x100), which cuts the blur work; the
        // returned bitmap keeps this reduced size.
        Bitmap bitmap = Bitmap.createScaledBitmap(
                sentBitmap,
                Math.round(sentBitmap.getWidth() * 0.2f),
                Math.round(sentBitmap.getHeight() * 0.2f),
                false);
        // A separate copy serves as the output, so the blur does not read from and write to the
        // same allocation.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        final RenderScript rs = RenderScript.create(context);
        // U8_4 matches 8-bit four-channel ARGB bitmap pixels.
        final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation input = Allocation.createFromBitmap(rs, bitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25f);
        blur.setInput(input);
        blur.forEach(output);
        // Copies the blurred pixels from the allocation back into outBitmap.
        output.copyTo(outBitmap);

        return outBitmap;
    }
}
