/*
 * Wraps one media item as a type code plus either a file path for an image or video, or an
 * AudioInfo, with the type deciding which field is filled; IMG, AUDIO and VEDIO are the codes, and
 * the three tag strings are shared constants.
 */
package com.pelvetec.lz.model.incident;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    private String imagePath;
    private String vedioPath;
    private AudioInfo audioInfo;
    private int type;

    public static final int IMG = 1;
    public static final int AUDIO = 2;
    public static final int VEDIO = 3;

    public static final String VEDIO_TAG = "vedioAdapter";
    public static final String IMG_TAG = "SitePhotoAdapter";
    public static final String AUDIO_TAG = "AudioAdapter";

    public MediaInfo(String path, int type) {
        this.type = type;
        // Only VEDIO and IMG store the path; any other type, AUDIO included, drops it and leaves
        // both path fields null, so audio items need the AudioInfo constructor.
        if (VEDIO == type) {
            this.vedioPath = path;
        } else if (IMG == type) {
            this.imagePath = path;
        }
    }

    public MediaInfo(AudioInfo audioInfo, int type) {
        // The type is stored as given and not checked against AUDIO.
        this.audioInfo = audioInfo;
        this.type = type;
    }


    public String getImagePath() {
        if (imagePath == null) {
            return "";
        }
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
