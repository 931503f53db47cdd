/*
 * Integer codes for form media types, passed with OnMediaSelectListener callbacks.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaCommon {

    //1图片类型
    public static final int formMediaImg = 1;

    //2视频类型
    public static final int formMediaVideo = 2;

    //3音频类型
    public static final int formMediaAudio = 3;

    //4文件类型
    public static final int formMediaFile = 4;


    /**
     * Source-retained IntDef that lets lint flag ints other than these four wherever FormMediaType
     * is applied.
     */
    @IntDef({formMediaImg, formMediaVideo, formMediaAudio,formMediaFile})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FormMediaType {

    }

}
