/*
 * Keeps one shared Toast in a static field, so each new message replaces the last one instead of
 * stacking. showToast reuses a plain toast by swapping its text and cancels it after a
 * caller-given delay through a Handler. showError and showInfo cancel whatever is showing and
 * build a fresh Toasty error or info toast from the application context. Every method writes the
 * same field, so any call replaces the toast another method left there.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * <p> Toast统一管理类 </p>
 * <p> =============单例================= </p>
 */
public class ToastUtil {
    private static Toast mToast;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first loads
     * this class, so that thread must have one.
     */
    private static Handler mHandler = new Handler();
    /**
     * Default display time in milliseconds for the two-argument showError and showInfo; it is
     * public and mutable.
     */
    public static int time = 3 * 1000;
    /**
     * Cancels whatever toast the field holds when it runs, not necessarily the toast that was
     * current when it was posted.
     */
    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * 短时间显示Toast
     *
     * @param mContext
     * @param message
     */
    public static void showToast(Context mContext, String message, int duration) {

        // Dropping any pending cancel first stops an earlier timer from cutting the new message
        // short; for example, a second call 1 s after a 3000 ms toast gets its full delay counted
        // from the second call.
        mHandler.removeCallbacks(cancelRunnable);

        if (null != mToast) {
            // setText throws on a toast not made by Toast.makeText, such as a Toasty toast left by
            // showError, so on failure that toast is cancelled and a new plain one is made.
            try {
                mToast.setText(message);
            } catch (RuntimeException e) {
                mToast.cancel();
                mToast = Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
        } else {
            mToast = Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        // The posted cancel is what ends the toast early; the toast itself is created with
        // LENGTH_SHORT.
        mHandler.postDelayed(cancelRunnable, duration);

        mToast.show();
    }

    /**
     * 短时间显示error Toast
     *
     * @param mContext
     * @param message
     */
    public static void showError(Context mContext, String message) {
        // Null or empty messages return before anything is cancelled, so a toast already on screen
        // stays.
        if (TextUtils.isEmpty(message)) return;
        if (null != mToast) {
            mToast.cancel();
        }

        // A cancel still pending from showToast is not removed here, so when it fires it cancels
        // this toast.
        mToast = Toasty.error(mContext.getApplicationContext(), message, time, true);
        mToast.show();
    }

    /**
     * 短时间显示 Error Toast
     *
     * @param mContext
     * @param message
     */
    public static void showError(Context mContext, String message, int time) {
        // Any exception is swallowed, so a failure shows nothing and the caller is not told.
        try {
            if (TextUtils.isEmpty(message)) return;
            if (null != mToast) {
                mToast.cancel();
            }

            mToast = Toasty.error(mContext.getApplicationContext(), message, time, true);
            mToast.show();
        } catch (Exception e) {

        }
    }

    /**
     * 短时间显示 info Toast
     *
     * @param mContext
     * @param message
     */
    public static void showInfo(Context mContext, String message) {
        try {
            if (TextUtils.isEmpty(message)) return;
            if (null != mToast) {
                mToast.cancel();
            }
            mToast = Toasty.info(mContext.getApplicationContext(), message, time, true);
            mToast.show();
        } catch (Exception e) {

        }
    }


    /**
     * 短时间显示Toast
     *
     * @param mContext
     * @param messageId
     * @param duration
     */
    public static void showToast(Context mContext, int messageId, int duration) {

        // Resolves the string id through the application context, then hands off to the text
        // overload.
        showToast(mContext.getApplicationContext(), mContext.getApplicationContext().getResources().getString(messageId), duration);
    }

    /**
     * 短时间显示info Toast
     *
     * @param mContext
     * @param message
     */
    public static void showInfo(Context mContext, String message, int time) {
        // Unlike the two-argument showInfo, this one has no try block, so exceptions reach the
        // caller.
        if (TextUtils.isEmpty(message)) return;
        if (null != mToast) {
            mToast.cancel();
        }

        mToast = Toasty.info(mContext.getApplicationContext(), message, time, true);
        mToast.show();
    }


}
