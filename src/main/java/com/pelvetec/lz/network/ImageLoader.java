/*
 * Static helpers that load images with Glide into ImageViews or custom targets. Each one builds
 * its RequestOptions and starts the request bound to the given Context. Most show the same error
 * drawable both while loading and on failure. They differ only in the crop, rounding and
 * placeholder applied.
 */
package com.pelvetec.lz.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

import java.io.File;

public class ImageLoader {

    /**
     * Crops to fill the view. The error drawable doubles as the placeholder, so a slow load and a
     * failed one look the same.
     */
    public static void imgLoaderCenterCrop(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(imageView);
    } /* 图片居中缩放*/

    /**
     * Crops to fill, with no placeholder or error drawable, so the view keeps whatever it showed
     * before on failure.
     */
    public static void imgLoaderCenterCropNoPlace(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Crops to fill, then rounds the corners by 8, which Glide reads as pixels, so the visual
     * radius changes with screen density. Takes an Object so it accepts any model Glide can load.
     */
    public static void imgLoaderCenterCropRound(Context context, ImageView imageView, Object url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(8))
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(imageView);
    } /* 图片居中缩放*/

    /**
     * No centerCrop here, unlike the File and int overloads. Because there is no String overload,
     * a String URL resolves to this method and is not cropped.
     */
    public static void imgLoader(Context context, ImageView imageView, Object url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(imageView);
    }

    public static void imgLoader(Context context, ImageView imageView, File url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(imageView);
    }

    /**
     * The int is passed to Glide as a resource ID.
     */
    public static void imgLoader(Context context, ImageView imageView, int url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(imageView);
    }

    /**
     * 通过加载图片，获取到bitmap格式图片
     *
     * @param context
     * @param url
     * @param simpleTarget
     */
    public static void imgLoaderBitmap(Context context, String url, SimpleTarget simpleTarget) {
        // Delivers the decoded, center-cropped result to the caller's target instead of a view.
        // The target is a raw SimpleTarget, so its resource type is not checked.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.road_imageload_error)
                        .error(R.mipmap.road_imageload_error))
                .into(simpleTarget);
    }

    /*加载圆形图片*/
    public static void imgCircleLoad(Context context, ImageView imageView, String path) {
        // circleCrop masks the image into a circle. Unlike the other helpers, this one shows a
        // separate placeholder drawable while loading.
        RequestOptions options = new RequestOptions();
        options.circleCrop()
                .placeholder(R.mipmap.road_imageload_placeholder)
                .error(R.mipmap.road_imageload_error);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * 加载图片到 target
     *
     * @param path
     * @param target
     */
    public static void imgBitmap(Context context, String path, final SimpleTarget<Drawable> target) {
        // The options are empty, so the Drawable reaches the target untransformed and without
        // placeholder or error images.
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(path).apply(options).into(target);
    }

    public static void imgLoaderRound(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        // The 5 dp radius is converted to pixels for this Context, so corners look the same on
        // every density. optionalTransform skips rounding for resource types that the
        // transformation does not support.
        options.centerCrop().optionalTransform(new RoundedCorners(CommonUtils.dip2px(context, 5.0F)));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);

    }

    /**
     * Same as the String overload, but loads from a resource ID.
     */
    public static void imgLoaderRound(Context context, ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().optionalTransform(new RoundedCorners(CommonUtils.dip2px(context, 5.0F)));
        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);


    }
}
