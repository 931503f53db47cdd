/*
 * Shows a full-screen popup anchored to the bottom with copy, open-in-browser and cancel actions,
 * and passes the first two to a listener the caller supplies. There is no separate init step. show
 * inflates a new layout and a new PopupWindow each time it opens, wires the buttons and dims the
 * activity window to 0.4 alpha. Calling show while the popup is open closes it instead. Every
 * action closes the popup, and the dismiss listener brings the window back to full opacity.
 */
package com.pelvetec.lz.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 消息列表插入文本
 *
 */
public class TextClickPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private PopupWindow pop_text;
        private static TextClickPopupwindow mediaPopupwindow;

        private OnClickListener onClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns void, so it ends a builder chain. The listener is read only when a button is
         * clicked, so it may be set before or after this call.
         */
        public void show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_text != null && pop_text.isShowing()) {
                pop_text.dismiss();
            } else {
                /* 初始化页面 */
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_text, null);
                // 设置PopupWindow的View
                pop_text = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop_text.setBackgroundDrawable(new BitmapDrawable());
                // 点击popupwindow外让其消失
                pop_text.setOutsideTouchable(true);
                pop_text.setFocusable(true);
                // 设置动画
                pop_text.setAnimationStyle(R.style.popupwindow);

                // A transparent background replaces the BitmapDrawable set just above. The dimming
                // comes from the activity window's alpha.
                ColorDrawable dw = new ColorDrawable(0x00000000);
                pop_text.setBackgroundDrawable(dw);

                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(params);

                pop_text.update();
                pop_text.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                // All four views route to onClick, which tells them apart by view id.
                view.findViewById(R.id.tv_copy).setOnClickListener(this);
                view.findViewById(R.id.tv_open_browser).setOnClickListener(this);
                view.findViewById(R.id.cancel_tv).setOnClickListener(this);
                view.findViewById(R.id.ll_outside).setOnClickListener(this);


                // Puts the activity alpha back to 1.0 after any kind of dismissal.
                pop_text.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.alpha = 1.0f;
                        ((Activity) context).getWindow().setAttributes(params);
                    }
                });
            }
        }

        /**
         * pop_text stays null until the first show, so this must only be called after show.
         */
        public Builder dismiss() {
            if (pop_text.isShowing()) {
                pop_text.dismiss();
            }
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_copy:
                    // The callback runs while the popup is still showing, and the dismiss below
                    // follows it.
                    if (onClickListener != null) {
                        onClickListener.onCopy(view);
                    }
                    pop_text.dismiss();

                    break;
                case R.id.tv_open_browser:
                    if (onClickListener != null) {
                        onClickListener.onOpenBrowser(view);
                    }
                    pop_text.dismiss();
                    break;
                case R.id.ll_outside:
                    pop_text.dismiss();
                    break;
                case R.id.cancel_tv:
                    pop_text.dismiss();
                    break;
                // Any id not listed above is ignored.
                default:

                    break;
            }
        }

        public interface OnClickListener {
            //复制
            void onCopy(View view);

            //链接
            void onOpenBrowser(View view);

        }

    }
}
