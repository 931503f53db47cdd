/*
 * Lets the picture selector library load thumbnails and previews through Glide. createGlideEngine
 * returns one shared instance, built lazily by the holder class. Every method first checks the
 * context with ActivityCompatHelper.assertValidRequest and does nothing if the context is
 * rejected, so Glide.with is never called for that context.
 */
package com.pelvetec.lz.utils.pictureSelect.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector 3.x 的图片加载引擎，基于 Glide
 */
public class GlideEngine implements ImageEngine {

    private static final int ALBUM_COVER_SIZE = 180;
    private static final int GRID_SIZE = 200;
    private static final int ALBUM_COVER_RADIUS = 8;

    private GlideEngine() {
    }

    private static final class Holder {
        /**
         * Class-holder idiom: the instance is created on the first createGlideEngine call, and
         * class loading ensures it is built only once, without explicit locking.
         */
        private static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return Holder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override sets the decode target to maxWidth x maxHeight instead of the view's measured
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Transforms run in order: crop to a 180 px square first, then round its corners by 8 px,
        // so the rounding lands on the visible square. asBitmap loads animated images as a single
        // frame.
        Glide.with(context).asBitmap().load(url)
                .override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
                .transform(new CenterCrop(), new RoundedCorners(ALBUM_COVER_RADIUS))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells are decoded as 200 px squares and centre-cropped; the placeholder shows until
        // the load finishes.
        Glide.with(context).load(url)
                .override(GRID_SIZE, GRID_SIZE)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Pausing and resuming use the same context check, so both are skipped for a rejected
            // context.
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
