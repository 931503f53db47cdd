/*
 * Adapts the banner library's image-loading hook by casting each banner path to a String and
 * handing it to the app's center-crop image loader.
 */
package com.pelvetec.lz.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载适配器
 */

public class BannerImageLoad extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.pelvetec.lz.network.ImageLoader.imgLoaderCenterCrop(context, imageView, (String) path);
    }
}
