/*
 * Builds two 500 ms vertical slide animations measured against the view's own height. One slides a
 * view out downward, and the other slides it back up into place. Each call returns a new
 * TranslateAnimation, so settings one caller applies do not affect another.
 */
package com.pelvetec.lz.utils;

import android.view.animation.TranslateAnimation;

/**
* 文件描述：动画类
**/
public class AnimationUtil {

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y runs from 0 to 1.0 of the view's height, so a 200 px tall view ends 200 px lower. X
        // stays fixed.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
    /**
     * 从控件底部位置移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


}
