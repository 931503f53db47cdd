/*
 * Serializable so an ArrayList of these can be put into an Intent extra; path is a public, mutable
 * field.
 */
package com.jalrovik.uisdk.share.imageselector;

import java.io.Serializable;

/**
 * One image picked in MultipleImageChooserForShareImgActivity: the path of a local file.
 */
public class ImageParams implements Serializable {

    public String path;

    public ImageParams(String path) {
        this.path = path;
    }
}
