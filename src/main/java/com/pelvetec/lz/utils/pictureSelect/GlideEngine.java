/*
 * Implements the picture selector's ImageEngine on top of Glide, turning each load into a Glide
 * request bound to the given Context. The two long-image loadImage variants decode to a Bitmap.
 * Once it arrives, they show it either in a zoomable SubsamplingScaleImageView or in the plain
 * ImageView, as MediaUtils.isLongImg decides, and hide the other view. The callback variant also
 * reports when loading starts and ends. Album covers and grid thumbnails load at fixed small sizes
 * with a placeholder. A single shared instance comes from getInstance, since the constructor is
 * private.
 */
package com.pelvetec.lz.utils.pictureSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.pelvetec.lz.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {


    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide sizes the request to the ImageView itself here.
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final ImageCompleteCallback completeCallback) {
        // Loads as a Bitmap so its width and height can be checked before choosing which view
        // shows it.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The super call keeps ImageViewTarget's default placeholder handling before the
                // loading indicator is shown.
                super.onLoadStarted(placeholder);
                if (completeCallback != null) {
                    completeCallback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Failure hides the indicator as well, so a failed load does not leave it showing;
                // neither view is switched.
                if (completeCallback != null) {
                    completeCallback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The indicator is hidden before the result is inspected, even when resource is
                // null.
                if (completeCallback != null) {
                    completeCallback.onHideLoading();
                }
                if (resource != null) {
                    // Exactly one of the two views is made visible, chosen by the bitmap's
                    // dimensions via MediaUtils.isLongImg.
                    final boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // The initial view state passes scale 0, centre (0,0) and orientation 0.
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // Short images are placed in the ImageView directly, because overriding
                        // setResource replaces ImageViewTarget's own display step.
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Same routing as the callback variant, but with no loading notifications.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    final boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override caps decoding at maxWidth by maxHeight pixels instead of using the view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, final ImageView imageView) {
        // 加载目录封面，以圆角位图显示
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    // sizeMultiplier 0.5 halves the 180x180 override, so covers decode at about
                    // 90x90 before being centre-cropped.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius of 8 is in pixels, so the rounding looks smaller on denser
                        // screens.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif keeps the animation, and a source that is not a GIF fails to load.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are centre-cropped to 200x200 pixels and show the selector's placeholder
        // while loading.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests tied to this context until resumeRequests is called with the same
        // context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    private GlideEngine() {
    }

    /**
     * Created lazily by getInstance and shared by every later caller.
     */
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, under the
        // class lock, stops two threads from both constructing one.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
