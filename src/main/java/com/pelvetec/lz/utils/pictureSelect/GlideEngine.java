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

/**
 * ImageEngine for the picture selector library. The private constructor makes getInstance the only
 * way to obtain one.
 */
public class GlideEngine implements ImageEngine {


    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.b(context).a(url).a(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final ImageCompleteCallback completeCallback) {
        // completeCallback may be null. onHideLoading is called on both failure and success, so
        // the loading indicator is not left showing.
        Glide.b(context).h().a(url).a(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            public void a(Drawable placeholder) {
                super.a(placeholder);
                if (completeCallback != null) {
                    completeCallback.onShowLoading();
                }
            }

            @Override
            public void b(Drawable errorDrawable) {
                super.b(errorDrawable);
                if (completeCallback != null) {
                    completeCallback.onHideLoading();
                }
            }

            @Override
            protected void a(Bitmap resource) {
                if (completeCallback != null) {
                    completeCallback.onHideLoading();
                }
                if (resource != null) {
                    // Exactly one of the two views ends up visible. longImageView is dereferenced
                    // here, so it must be non-null. A null resource leaves both views as they
                    // were.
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
                        // Every long image starts from the same fixed view state rather than any
                        // earlier position.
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
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Same long-image switch as the overload above, but without loading callbacks; keep the
        // two in step.
        Glide.b(context).h().a(url).a(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void a(Bitmap resource) {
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
    public void loadFolderImage(Context context, String url, final ImageView imageView) {
        // 加载目录封面，以圆角位图显示
        Glide.b(context)
                .h()
                .a(url)
                .a(180, 180)
                .f()
                .a(0.5f)
                .a(new RequestOptions().a(R.drawable.picture_image_placeholder))
                .a(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void a(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.a(context.getResources(), resource);
                        circularBitmapDrawable.a(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.b(context)
                .i()
                .a(url)
                .a(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.b(context)
                .a(url)
                .a(200, 200)
                .f()
                .a(new RequestOptions()
                        .a(R.drawable.picture_image_placeholder))
                .a(imageView);
    }

    private GlideEngine() {
    }

    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        // Created lazily on first use. The second check inside the class lock stops two threads
        // that both saw null from creating two instances.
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
