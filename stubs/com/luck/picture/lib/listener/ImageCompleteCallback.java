// Stand-in for PictureSelector 2.x's ImageCompleteCallback (v3, which the build uses, dropped it): told when
// an image engine starts and stops loading a picture, so a loading indicator can be shown and hidden.
package com.luck.picture.lib.listener;

public interface ImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
