/*
 * Produces watermarked copies of photos picked as LocalMedia items. getDefaultWaterMarkBitmap
 * fills a layout with the account, stake, coordinates and time, measures it against the screen and
 * renders it to a bitmap. drawViewToBitmap scales that bitmap relative to the photo's size and
 * paints it onto a mutable copy of the photo. The addWaterMark overloads resolve each item's local
 * file, decode it, stamp it at the lower left with 20 px padding and save it. They then repoint
 * the item's paths at the saved file. Both overloads are synchronized on the class, so only one
 * runs at a time.
 */
package com.pelvetec.lz.utils.bitmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Groups the bitmap helpers as static methods with no shared state.
 */
public class WaterMarkUtil {

    @Retention(RetentionPolicy.SOURCE)
    public @interface WaterMarkLocate {
    }

    /**
     * Placement codes for the locate parameter of the draw methods.
     */
    public static final int LEFT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;

    /**
     * @param src         在哪个图片上画
     * @param textContent 内容
     * @param paint
     * @param locate      水印位置
     * @param paddingLeft
     * @param paddingTop
     * @return
     */
    public static Bitmap drawTextToBitmap(Bitmap src, String textContent, Paint paint,
                                          @WaterMarkUtil.WaterMarkLocate int locate, int paddingLeft, int paddingTop) {
        // Some bitmap formats report no config, so the null check below falls back to ARGB_8888.
        Bitmap.Config bitmapConfig = src.getConfig();
        // Alpha 100 of 255 makes the text roughly 40% opaque.
        paint.setAlpha(100);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // The copy is mutable, so a Canvas can draw on it and the caller's bitmap stays untouched.
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        canvas.drawText(textContent, paddingLeft, paddingTop, paint);
        return src;
    }


    /**
     * 将水印图片缩放后画到图片上
     *
     * @param src
     * @param watermark
     * @param paint
     * @param locate
     * @param paddingLeft
     * @param paddingTop
     * @return
     */
    public static Bitmap drawViewToBitmap(Bitmap src, Bitmap watermark, Paint paint,
                                          @WaterMarkUtil.WaterMarkLocate int locate, int paddingLeft, int paddingTop) {

        if (src == null) {
            return src;
        }
        // Unlike drawTextToBitmap, the copy is always forced to ARGB_8888 whatever the source
        // config.
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        paint.setDither(true);
        paint.setFilterBitmap(true);
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        Rect mSrcRect = null;
        Rect mDestRect = null;


        int w = watermark.getWidth();
        int h = watermark.getHeight();
        int bitmapWidht = src.getWidth();
        int bitmapHeight = src.getHeight();

        // A portrait or square photo sizes the mark by width, a landscape photo by height, and the
        // other side follows the mark's aspect ratio. Example: a 1080x1920 photo with paddingLeft
        // 20 gives w = 1060/3*2 = 706, because the integer division comes first. A 500x200 mark
        // then gets h = 282. A 1920x1080 photo with paddingTop 20 gives h = 1060/4 = 265 and w =
        // 662.
        if (bitmapWidht <= bitmapHeight) {
            w = (bitmapWidht - paddingLeft) / 3 * 2;
            float scale = (float) w / watermark.getWidth();
            h = (int) (scale * watermark.getHeight());
        } else {
            h = (bitmapHeight - paddingTop) / 4;
            float scale = (float) h / watermark.getHeight();
            w = (int) (scale * watermark.getWidth());
        }

        // The source rect covers the w by h region from the origin, which is the size requested
        // from imageScale.
        if (locate == LEFT_TOP) {
            mSrcRect = new Rect(0, 0, w, h);
            mDestRect = new Rect(paddingLeft, paddingTop, w + paddingLeft, h + paddingTop);
        } else if (locate == LEFT_BOTTOM) {
            mSrcRect = new Rect(0, 0, w, h);
            // The bottom edge sits paddingTop above the photo's bottom. For a 1920-high photo with
            // h 282 and padding 20, it spans y 1618 to 1900.
            mDestRect = new Rect(paddingLeft, bitmapHeight - paddingTop - h, w + paddingLeft,
                    bitmapHeight - paddingTop);
        } else if (locate == RIGHT_TOP) {
            mSrcRect = new Rect(0, 0, w, h);
            mDestRect = new Rect(paddingLeft, paddingTop, w + paddingLeft, h + paddingTop);
        } else if (locate == RIGHT_BOTTOM) {
            mSrcRect = new Rect(0, 0, w, h);
            mDestRect = new Rect(paddingLeft, paddingTop, w + paddingLeft, h + paddingTop);
        }
        canvas.drawBitmap(BitmapUtil.imageScale(watermark, w, h),
                mSrcRect, mDestRect, paint);
        return src;
    }


    /**
     * The context is cast to Activity below to read the screen size, so it must be an Activity.
     */
    public static Bitmap getDefaultWaterMarkBitmap(Context context, String currentTime, String collectName
            , String stake, String coordinate) {
        View defaultWaterMarker = LayoutInflater.from(context).inflate(R.layout.road_water_marker_defailt, null, false);
        TextView tvInfo = defaultWaterMarker.findViewById(R.id.tv_info);
        TextView tvShadow = defaultWaterMarker.findViewById(R.id.tv_shadow);
        StringBuilder info = new StringBuilder();
        // Only non-empty fields add a line, and every line after the first starts with a newline.
        if (!TextUtils.isEmpty(collectName)) {
            info.append("拍摄账号：" + collectName);
        }
        if (!TextUtils.isEmpty(stake)) {
            info.append("\n拍摄桩号：" + stake);
        }
        if (!TextUtils.isEmpty(coordinate)) {
            // Each comma-separated part with more than four decimals is reformatted to four
            // through a float. For example, "116.3974123" becomes "116.3974". Parts with four or
            // fewer decimals are kept as typed.
            String[] latlngs = coordinate.split(",");

            if (latlngs[0].contains(".") && latlngs[0].substring(latlngs[0].indexOf(".") + 1).length() > 4) {
                latlngs[0] = String.format("%.4f", Float.valueOf(latlngs[0]));
            }

            if (latlngs[1].contains(".") && latlngs[1].substring(latlngs[1].indexOf(".") + 1).length() > 4) {
                latlngs[1] = String.format("%.4f", Float.valueOf(latlngs[1]));
            }
            info.append("\n经  纬  度：" + latlngs[0] + ", " + latlngs[1]);
        }
        if (!TextUtils.isEmpty(currentTime)) {
            info.append("\n拍摄时间：" + currentTime);
        }
        // The same text goes into both views, which the layout stacks to draw a shadow behind the
        // text.
        tvInfo.setText(info.toString());
        tvShadow.setText(info.toString());

        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // With AT_MOST, the view wraps its content but never exceeds the screen size. Then layout
        // at the measured size gives the view a width and height for createBitmap.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        defaultWaterMarker.measure(widthSpec, heightSpec);
        defaultWaterMarker.layout(0, 0, defaultWaterMarker.getMeasuredWidth(), defaultWaterMarker.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(defaultWaterMarker.getWidth(),
                defaultWaterMarker.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        defaultWaterMarker.draw(canvas);

        return bitmap;
    }


    /**
     * The view must already be laid out, because createBitmap rejects a zero width or height.
     */
    public static Bitmap getDefaultWaterMarkBitmap(Context context, View defaultWaterMarker) {
        Bitmap bitmap = Bitmap.createBitmap(defaultWaterMarker.getWidth(),
                defaultWaterMarker.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        defaultWaterMarker.draw(canvas);

        return bitmap;
    }

    public synchronized static void addWaterMark(Context context, List<LocalMedia> result, String currentLatlng,
                                                 String currentPile) {

        String address;
        Bitmap waterMarkerBitmap = null;
        // The compressed path is preferred when it exists, so the watermark goes onto the
        // compressed file.
        for (LocalMedia localMedia : result) {
            if (localMedia.isCompressed()) {
                address = localMedia.getCompressPath();
            } else {
                address = localMedia.getPath();
            }

            if (StringUtil.isNetAdress(address)) {
                continue;
            }

            // The watermark is built lazily, only once a local item is found, and then reused for
            // every item. So all items in one call carry the same timestamp.
            if (waterMarkerBitmap == null) {
                waterMarkerBitmap = WaterMarkUtil.getDefaultWaterMarkBitmap(context,
                        DateTimeUtil.getCurrentDateToString("yyyy-MM-dd HH:mm:ss"),
                        DemoCache.getDisplayName(),
                        currentPile,
                        currentLatlng);
            }

            String tempPath = address;
            // A URI, or a file outside the directory that isLocateDirFile accepts, is first copied
            // into the app cache from the item's original path, so that decodeFile gets a plain
            // file path.
            if (FileUtil.isUri(address) || !StringUtil.isLocateDirFile(address)) {
                tempPath = FileUtil.androidQfileSavaAPPCache(context, localMedia.getPath());
            }
            Bitmap sourceBitmap = BitmapFactory.decodeFile(tempPath);
            // An undecodable file leaves the item unchanged, and the loop moves on.
            if (sourceBitmap == null) {
                continue;
            }
            Bitmap newBitmap = WaterMarkUtil.drawViewToBitmap(sourceBitmap, waterMarkerBitmap,
                    new Paint(), WaterMarkUtil.LEFT_BOTTOM, 20, 20);

            // The timestamp prefix keeps each saved file distinct from the source file name it
            // reuses.
            String newFilePath = Constant.photoPath + "roadsy_" + DateTimeUtil.currentDateParserLong() + "_" + FileUtil.getFileNameToUrl(tempPath);
            File newFile = new File(newFilePath);
            BitmapUtil.compressBmpToFile(newBitmap, newFile);

            // Only path and compressPath are repointed here, whereas the single-item overload also
            // updates the real, original, sandbox and watermark paths.
            localMedia.setPath(newFilePath);
            localMedia.setCompressPath(newFilePath);
        }
    }

    /**
     * Single-item variant using a watermark from the caller. A network address or a file that
     * cannot be decoded returns the item unchanged. Otherwise every path field ends up at the new file.
     */
    public synchronized static LocalMedia addWaterMark(Context context, Bitmap waterMarkerBitmap,
                                                       LocalMedia localMedia) {

        String address;
        if (localMedia.isCompressed()) {
            address = localMedia.getCompressPath();
        } else {
            address = localMedia.getPath();
        }

        if (StringUtil.isNetAdress(address)) {
            return localMedia;
        }

        String tempPath = address;
        if (FileUtil.isUri(address) || !StringUtil.isLocateDirFile(address)) {
            // Copies into the app cache from getPath even when the address came from the
            // compressed path.
            tempPath = FileUtil.androidQfileSavaAPPCache(context, localMedia.getPath());
        }
        Bitmap sourceBitmap = BitmapFactory.decodeFile(tempPath);
        if (sourceBitmap == null) {
            return localMedia;
        }
        Bitmap newBitmap = WaterMarkUtil.drawViewToBitmap(sourceBitmap, waterMarkerBitmap,
                new Paint(), WaterMarkUtil.LEFT_BOTTOM, 20, 20);

        String newFilePath = Constant.photoPath + "roadsy_" + DateTimeUtil.currentDateParserLong() + "_" + FileUtil.getFileNameToUrl(tempPath);
        File newFile = new File(newFilePath);
        BitmapUtil.compressBmpToFile(newBitmap, newFile);

        // Every path field points at the saved file, so later reads get the watermarked copy
        // whichever path they use.
        localMedia.setPath(newFilePath);
        localMedia.setCompressPath(newFilePath);
        localMedia.setRealPath(newFilePath);
        localMedia.setOriginalPath(newFilePath);
        localMedia.setSandboxPath(newFilePath);
        localMedia.setWatermarkPath(newFilePath);
        return localMedia;
    }

}
