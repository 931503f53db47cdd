/*
 * On every touch event, both onInterceptTouchEvent and onTouchEvent check whether the flag is set
 * and the pointer lies outside every open drawer. When both hold, the event is consumed before
 * DrawerLayout sees it, so its tap-to-close handling never runs. The listener is called once per
 * gesture, on ACTION_DOWN only, and only from the intercept path.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout whose open drawer can be kept from closing when the shadow beside it is touched
 * (setNoClickColse(true)). Such a touch is swallowed and reported to OnShadowClickListener
 * instead, so the screen can say why the drawer stays.
 */
public class NoClickShadowDrawerLaout extends DrawerLayout {

    public interface OnShadowClickListener {
        void noClickColseTouch();
    }

    /**
     * Off by default; while false every event goes to DrawerLayout unchanged.
     */
    private boolean noClickColse;
    private OnShadowClickListener onShadowClickListener;

    public NoClickShadowDrawerLaout(Context context) {
        super(context);
    }

    public NoClickShadowDrawerLaout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickShadowDrawerLaout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoClickColse(boolean noClickColse) {
        this.noClickColse = noClickColse;
    }

    public void setOnShadowClickListener(OnShadowClickListener onShadowClickListener) {
        this.onShadowClickListener = onShadowClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noClickColse && isTouchOnShadow(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onShadowClickListener != null) {
                onShadowClickListener.noClickColseTouch();
            }
            // Returning true takes the whole gesture from the children, so the following events
            // arrive at onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events reach here after interception, or when no child took the gesture, so the same
        // test is repeated to keep DrawerLayout's own handling from closing the drawer.
        if (noClickColse && isTouchOnShadow(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True when a drawer is open and the touch is outside it.
     */
    private boolean isTouchOnShadow(MotionEvent ev) {
        Rect rect = new Rect();
        boolean anyOpen = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children whose gravity is 0 are content, not drawers, so they are skipped and never
            // count as an open drawer.
            if (!(child.getLayoutParams() instanceof LayoutParams)
                    || ((LayoutParams) child.getLayoutParams()).gravity == 0) {
                continue;
            }
            if (isDrawerOpen(child)) {
                anyOpen = true;
                child.getHitRect(rect);
                // Coordinates are truncated to int; a touch inside any open drawer is not on the
                // shadow.
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                    return false;
                }
            }
        }
        // False when no drawer is open, so with every drawer closed touches pass through even
        // while the flag is set.
        return anyOpen;
    }
}
