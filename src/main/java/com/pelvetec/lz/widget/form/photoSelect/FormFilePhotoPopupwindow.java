/*
 * Shows a full-screen bottom popup that offers either taking a photo or choosing a file. Builder
 * creates a new PopupWindow on each show, lowers the host activity window's alpha to 0.4 and
 * restores it to 1.0 when the popup is dismissed. A tap on a photo or file view reports to the
 * registered OnClickListener and then closes the popup, while a tap on the outer area only closes
 * it.
 */
package com.pelvetec.lz.widget.form.photoSelect;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * @Description: 选择拍照还是选择文件
 */

public class FormFilePhotoPopupwindow {


    /**
     * Holds the context, the current PopupWindow and the callback; setOnClickListener and dismiss
     * return this so calls can be chained.
     */
    public static class Builder implements View.OnClickListener {

        private static FormFilePhotoPopupwindow mediaPopupwindow;

        private Context context;

        private PopupWindow pop_headimg;

        private Builder.OnClickListener onClickListener;


        public Builder(Context context) {
            this.context = context;

        }

        /**
         * Acts as a toggle: if the popup is already showing, this call closes it and returns
         * without building a new one.
         */
        public void show() {

            CommonUtils.hiddenKeyboard(context);

            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
                return;
            }




            // The context must be an Activity, because it supplies the inflater and the window
            // whose alpha is changed.
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_form_file_photo, null);

            // The popup fills the screen, so ll_outside covers the area around the option views
            // and can close the popup on tap.
            pop_headimg = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);

            pop_headimg.setAnimationStyle(R.style.popupwindow);

            // This drawable has zero alpha, which leaves the popup background transparent.
            ColorDrawable cd = new ColorDrawable(0x000000);
            pop_headimg.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);


            pop_headimg.update();

            pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            // The listeners are attached after showing, and all five views route to onClick.
            view.findViewById(R.id.tv_file).setOnClickListener(this);
            view.findViewById(R.id.tv_photo).setOnClickListener(this);
            view.findViewById(R.id.iv_file).setOnClickListener(this);
            view.findViewById(R.id.iv_photo).setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);

            // Restoring the alpha here covers every way of closing the popup, including outside
            // touches and dismiss().
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });

        }


        /**
         * pop_headimg is created only in show(), so show() must have run before this is called.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        public Builder setOnClickListener(Builder.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The outer area closes the popup without invoking any callback.
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_photo:
                    if (onClickListener != null) {
                        onClickListener.onPhotoClick(v);
                    }
                    pop_headimg.dismiss();
                    break;
                case R.id.iv_photo:
                    if (onClickListener != null) {
                        onClickListener.onPhotoClick(v);
                    }
                    pop_headimg.dismiss();
                    break;
                case R.id.iv_file:
                    if (onClickListener != null) {
                        onClickListener.onFileClick(v);
                    }
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_file:
                    if (onClickListener != null) {
                        onClickListener.onFileClick(v);
                    }
                    pop_headimg.dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Each choice arrives from two views, a text and an icon, and both reach the same method.
         */
        public interface OnClickListener {
            void onPhotoClick(View v);

            void onFileClick(View v);
        }


    }


}
