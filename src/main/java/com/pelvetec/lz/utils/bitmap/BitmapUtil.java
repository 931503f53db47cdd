/*
 * Decodes, scales, encodes and captures bitmaps. Decoding first reads only the image bounds, picks
 * a power-of-two sample size from them, then decodes for real, which keeps memory close to the
 * target size. photoToBase64 builds on this to shrink a photo, encode it as JPEG and convert it to
 * Base64. The view helpers measure and draw views off-screen, and blur works on a shrunken copy so
 * its per-pixel loops stay small. All methods are static and keep no state.
 */
package com.pelvetec.lz.utils.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具：按尺寸解码、压缩、Base64、视图与窗口截图、模糊
 */
public class BitmapUtil {

    /**
     * 压缩上传时长边的最大像素
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality shared by compressBmpToFile and the compressed path of photoToBase64.
     */
    private static final int QUALITY = 80;

    // ======================== 解码 ========================

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles while both halved sides still reach the request, so the decoded image never ends
        // up smaller than reqWidth x reqHeight. Example: 4000x3000 asked for 1000x750 gives halves
        // of 2000x1500. Sizes 1 and 2 pass; at 4, 2000/4 = 500 < 1000 stops the loop, so the
        // sample size is 4 and the decode is 1000x750.
        int inSampleSize = 1;
        // A zero or negative request means no limit, so the full image is decoded.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        final int halfHeight = options.outHeight / 2;
        final int halfWidth = options.outWidth / 2;
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 按 2 的幂采样解码，结果不小于所需宽高
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels. The flag must
        // be cleared before the second pass, or that pass would also return no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 解码后缩放到正好 width x height
     */
    public static Bitmap getBitmapFromResourceSize(Resources res, int resId, int width, int height) {
        Bitmap bitmap = decodeSampledBitmapFromResource(res, resId, width, height);
        // Stretches to the exact size, so a request with a different aspect ratio distorts the
        // image.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap decodeSampledFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves until the long side is at most twice maxSide, leaving the final exact shrink to
        // photoToBase64. Example: 6000x4000 with 1280: 6000 and 3000 both exceed 2560, 1500 does
        // not, so a sample size of 4 gives about 1500x1000. If the bounds could not be read, the
        // sides are not positive, the loop does not run and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩放到 newWidth x newHeight
     */
    public static Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept; the final true turns
        // on bilinear filtering.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Drawable bitmap2Drable(Bitmap bitmap) {
        // The drawable's target density comes from the system Resources.
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    // ======================== 压缩与 Base64 ========================

    /**
     * 以 JPEG 写入文件
     */
    public static void compressBmpToFile(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        // Missing parent folders are created first, and an existing file is overwritten. Failures
        // are only printed; nothing reaches the caller.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片转 Base64（不换行）。isCompress 为 true 时长边缩到 1280 内并以 JPEG 质量 80 重新编码，
     * 否则原文件字节直接编码。读取失败返回 ""
     */
    public static String photoToBase64(String path, boolean isCompress) {
        if (!isCompress) {
            try {
                // The uncompressed path passes the raw file bytes to FileUtil.fileToBase64; only a
                // RuntimeException is caught here.
                return com.pelvetec.lz.utils.FileUtil.fileToBase64(path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return "";
            }
        }
        Bitmap bitmap = decodeSampledFile(path, MAX_SIDE);
        if (bitmap == null) {
            return "";
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The exact shrink after sampling. Continuing the example, 1500x1000 gives a scale of 1280
        // / 1500 ≈ 0.853 and a 1280x853 bitmap. Images already within 1280 keep their size.
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // The output is always JPEG, whatever the source format. NO_WRAP keeps the string free of
        // line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String photoToBase64(String path) {
        return photoToBase64(path, true);
    }

    public static List<String> photosToBase64(List<String> paths, boolean isCompress) {
        // Results keep the order and count of the paths, with "" for any path that failed. A null
        // list gives an empty list.
        List<String> list = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                list.add(photoToBase64(path, isCompress));
            }
        }
        return list;
    }

    /**
     * 解码失败返回 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // 去掉可能带的 "data:image/...;base64," 前缀
            int comma = base64.indexOf("base64,");
            // "base64," is 7 characters long, so comma + 7 is the first payload character:
            // "data:image/jpeg;base64,XYZ" yields "XYZ". Text without the marker is decoded whole.
            byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, Base64.DEFAULT);
            // Bytes that are valid Base64 but not an image make decodeByteArray return null.
            // Invalid Base64 throws and is caught below.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ======================== 视图与截图 ========================

    /**
     * 把未挂到窗口上的视图按自身内容大小测量、布局后画成图片
     */
    public static Bitmap getViewBitmap(Context context, View view) {
        // UNSPECIFIED lets the view take its wanted content size with no limit from a parent.
        // Layout must follow measure before draw; otherwise a detached view has zero size and
        // draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At least 1 pixel in each direction because createBitmap rejects zero sizes. An empty
        // view therefore gives a 1x1 transparent bitmap.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 加载布局 layoutId，把其中第一个 ImageView 设为 imageResId 后画成图片
     */
    public static Bitmap getViewBitmap(Context context, int layoutId, int imageResId) {
        // With no parent, the root's layout width and height are not applied, so the root is sized
        // by its content when it is measured.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ImageView imageView = findFirstImageView(view);
        if (imageView != null) {
            imageView.setImageResource(imageResId);
        }
        return getViewBitmap(context, view);
    }

    /**
     * Returns the first ImageView in document order, checking each view before its children.
     */
    private static ImageView findFirstImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findFirstImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 当前窗口内容（不含状态栏区域）截图
     */
    public static Bitmap getWindowSnapshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out yet has zero size; the 1-pixel floor keeps
        // createBitmap from throwing.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int top = com.pelvetec.lz.utils.CommonUtils.getStatusBarHeight(activity);
        // Cuts the status bar height off the top only when at least one row is left; otherwise the
        // full capture is returned.
        if (top > 0 && top < height) {
            bitmap = Bitmap.createBitmap(bitmap, 0, top, width, height - top);
        }
        return bitmap;
    }

    /**
     * 先缩小再做盒式模糊，再放回原尺寸
     */
    public static Bitmap blur(Context context, Bitmap source) {
        // Blurring a copy one-eighth the size with radius 4 acts like a radius of about 32 pixels
        // on the original, with 64 times fewer pixels to process. Example: 800x600 becomes 100x75,
        // which is 7500 pixels.
        final int scale = 8;
        final int radius = 4;
        int w = Math.max(source.getWidth() / scale, 1);
        int h = Math.max(source.getHeight() / scale, 1);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // 横向、纵向各一遍
        boxBlur(pixels, out, w, h, radius, true);
        // The two arrays swap roles, so after the vertical pass the finished pixels are back in
        // pixels, the array that setPixels reads.
        boxBlur(out, pixels, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // Scaling back up with filtering spreads the blur smoothly over the full-size result,
        // which has the source's dimensions.
        return Bitmap.createScaledBitmap(result, source.getWidth(), source.getHeight(), true);
    }

    /**
     * One pass of a separable box blur along rows or columns, averaging each ARGB channel over up
     * to 2 * radius + 1 neighbours.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = -radius; k <= radius; k++) {
                    int px = horizontal ? x + k : x;
                    int py = horizontal ? y : y + k;
                    // Neighbours past the edge are skipped, not clamped, so edge pixels average
                    // fewer samples: with radius 4, x = 0 uses x 0 to 4, a count of 5. The centre
                    // pixel is always in range, so count is never 0.
                    if (px < 0 || py < 0 || px >= w || py >= h) {
                        continue;
                    }
                    int c = in[py * w + px];
                    // Unsigned shift for alpha. A signed shift would carry the sign bit of opaque
                    // colours into the sum.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[y * w + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
