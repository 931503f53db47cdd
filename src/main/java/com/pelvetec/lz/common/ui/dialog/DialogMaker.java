/*
 * Keeps at most one ProgressDialog, in a static field; showing a new one first dismisses the
 * previous one.
 */
package com.pelvetec.lz.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 全局唯一的进度对话框
 */
public class DialogMaker {

    private static ProgressDialog progressDialog;

    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                                    DialogInterface.OnCancelListener cancelListener) {
        // Dismissing first means a replaced dialog never stays on screen without a reference left
        // to close it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // A null listener simply means nothing is notified on cancel.
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    // dismiss throws IllegalArgumentException when the dialog's window is no
                    // longer attached, e.g. after its activity is gone.
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所属窗口已销毁
                }
            }
            // The reference is cleared even when the dialog wasn't showing, which releases its
            // context.
            progressDialog = null;
        }
    }
}
