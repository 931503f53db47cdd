/*
 * Shows toasts through one shared static Toast, so each new message cancels or reuses the previous
 * one. showToast reuses the current toast's text and schedules hideTask to cancel it after
 * duration milliseconds. showError and showInfo cancel the current toast and build a styled Toasty
 * toast lasting time. All of them build toasts from the application context.
 */
package com.pelvetec.lz.jalrovik.xiaoyu.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtil {
    private static Toast mToast;
    /**
     * Handler() binds to the Looper of the thread that first initializes this class, so that
     * thread needs a Looper, and hideTask runs on it.
     */
    private static Handler mHandler = new Handler();
    /**
     * Default duration for the overloads of showError and showInfo without a time argument; public
     * and changeable by callers.
     */
    public static int time = 3000;
    private static Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    public static void showToast(Context mContext, String text, int duration) {
        // Clears any pending hide so an earlier call's timer can't cut this message short. For
        // example, a call at 0 ms and another at 2000 ms, both with 3000, hide at 5000 ms.
        mHandler.removeCallbacks(hideTask);
        if (mToast != null) {
            try {
                mToast.setText(text);
            } catch (RuntimeException e) {
                mToast.cancel();
                mToast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
            }
        } else {
            mToast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        mHandler.postDelayed(hideTask, duration);
        mToast.show();
    }

    public static void showToast(Context mContext, int resId, int duration) {
        String text = mContext.getApplicationContext().getResources().getString(resId);
        // Resolves the string resource and delegates to the text overload.
        showToast(mContext.getApplicationContext(), text, duration);
    }

    public static void showError(Context mContext, String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toasty.error(mContext.getApplicationContext(), text, time, true);
        mToast.show();
    }

    public static void showError(Context mContext, String text, int time) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toasty.error(mContext.getApplicationContext(), text, time, true);
            mToast.show();
        } catch (Exception e) {

        }

    }

    public static void showInfo(Context mContext, String text) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toasty.info(mContext.getApplicationContext(), text, time, true);
            mToast.show();
        } catch (Exception e) {

        }

    }

    public static void showInfo(Context mContext, String text, int time) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toasty.info(mContext.getApplicationContext(), text, time, true);
        mToast.show();
    }
}
