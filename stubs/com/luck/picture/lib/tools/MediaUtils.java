// Stand-in for PictureSelector 2.x's tools.MediaUtils (v3, which the build uses, dropped it; v3 has
// utils.MediaUtils instead): only isLongImg, which tells a long image (much taller than wide) by its size.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** True when the image is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
