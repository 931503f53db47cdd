// Stand-in for PictureSelector 2.x's widget.longimage.ImageSource (v3, which the build uses, dropped it):
// the picture a SubsamplingScaleImageView shows; only the bitmap source is called.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }
}
