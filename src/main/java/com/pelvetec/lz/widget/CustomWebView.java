/*
 * Every constructor passes its context through fixedContext before WebView's constructor sees it,
 * so the version check runs once per instance. On every other Android version the caller's context
 * goes to WebView unchanged.
 */
package com.pelvetec.lz.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for layouts. On Android 5.0 and 5.1 it is built on a configuration context, which
 * avoids the resource lookup crash those versions have when a WebView is inflated with the
 * activity's (AppCompat) context.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(fixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    private static Context fixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // new Configuration() overrides nothing, so the returned context keeps the original
            // resources setup but is a new context separate from the one passed in.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
