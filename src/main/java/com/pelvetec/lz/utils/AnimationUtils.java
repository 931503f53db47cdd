/*
 * Builds 500 ms vertical slide animations sized relative to the view itself, in four variants:
 * slide out down, slide out up, slide in from below and slide in from above. The out variants
 * start at 0 and end at +1.0 or -1.0 of the view's height, and the in variants run the reverse.
 * Every call creates a fresh TranslateAnimation, so per-caller settings do not leak between uses.
 */
package com.pelvetec.lz.utils;

import android.view.animation.TranslateAnimation;

/**
* 文件描述：动画类
**/
public class AnimationUtils {

    /**
     * 从控件所在位置移动到控件的底部
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
    /**
     * 从控件所在位置移动到控件的顶部
     */
    public static TranslateAnimation moveToViewTop() {
        // An end Y of -1.0 moves a 200 px tall view 200 px upward, leaving it just above its own
        // top edge.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
    /**
     * 从控件底部位置移动到控件所在位置
     */
    public static TranslateAnimation bottomMoveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 从控件顶部位置移动到控件所在位置
     */
    public static TranslateAnimation topMoveToViewLocation() {
        // Starts one view height above the laid-out position (-1.0) and ends at it (0).
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }


}
