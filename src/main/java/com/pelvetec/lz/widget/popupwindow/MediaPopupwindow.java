/*
 * A full-screen popup that slides up from the bottom and offers taking a photo, picking from the
 * album, or cancelling. The first two forward the tapped view to an optional listener and then
 * close. No init step is needed: each time show() opens the popup it inflates a new view and a new
 * PopupWindow, dims the activity window to 0.4 and wires the clicks, and the dismiss listener
 * restores full opacity.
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

public class MediaPopupwindow {

    public static class Builder implements View.OnClickListener {
        private static MediaPopupwindow mediaPopupwindow;
        private Context context;
        private PopupWindow pop_headimg;
        /**
         * Optional; when it is null the photo and album buttons only close the popup.
         */
        private com.pelvetec.lz.widget.popupwindow.MediaPopupwindow.Builder.OnClickListener onClickListener;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Toggles: closes an open popup, otherwise builds a new one, so no state from an earlier
         * opening carries over.
         */
        public void show() {
            CommonUtils.hiddenKeyboard(context);
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            } else {
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_headimg, null);
                pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop_headimg.setBackgroundDrawable(new BitmapDrawable());
                // 设置点击窗口外边窗口消失
                pop_headimg.setOutsideTouchable(true);
                // 设置此参数获得焦点，否则无法点击
                pop_headimg.setFocusable(true);
                //设置popupWindow显示和消失动画
                pop_headimg.setAnimationStyle(R.style.popupwindow);

                ColorDrawable cd = new ColorDrawable(0x000000);
                //背景设置为透明，随后降低窗口透明度
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // 0.0-1.0
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                // Click handlers and the dismiss listener are attached after the popup is shown;
                // they take effect before any touch can arrive.
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                view.findViewById(R.id.photograph_tv).setOnClickListener(this);
                view.findViewById(R.id.fromlocal_tv).setOnClickListener(this);
                view.findViewById(R.id.cancel_tv).setOnClickListener(this);
                // The layout fills the screen, so a tap outside the menu lands on ll_outside,
                // which closes the popup.
                view.findViewById(R.id.ll_outside).setOnClickListener(this);

                // Undoes the 0.4 dimming whenever the popup closes, including a close from a
                // button.
                pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(lp);
                    }
                });


            }

        }

        /**
         * @Title：dismiss
         * @Descripe：弹出框隐藏
         */
        public com.pelvetec.lz.widget.popupwindow.MediaPopupwindow.Builder dismiss() {
            // Must follow show(), which is the only place pop_headimg is created.
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;

        }


        /**
         * 对外介绍使用点击回调
         */
        public com.pelvetec.lz.widget.popupwindow.MediaPopupwindow.Builder setOnClickListener(com.pelvetec.lz.widget.popupwindow.MediaPopupwindow.Builder.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * 回调拍照或从相册选择，并关闭弹窗
         */
        @Override
        public void onClick(View view) {
            // Photo and album taps call the listener first and then close the popup; cancel and
            // outside taps only close it.
            switch (view.getId()) {  //照相
                case R.id.photograph_tv:

                    if (onClickListener != null) {
                        onClickListener.onShootOnClick(view);
                    }
                    pop_headimg.dismiss();

                    break;
                //从相册选择
                case R.id.fromlocal_tv:
                    if (onClickListener != null) {
                        onClickListener.onLocateOnClick(view);
                    }
                    pop_headimg.dismiss();
                    break;
                case R.id.cancel_tv:
                    pop_headimg.dismiss();
                    break;
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
            }

        }

        /**
         * @Title：onClickListener
         * @Descripe：对外的接口回调，方便使用者调用获取到点击事件的连接
         */
        public interface OnClickListener {
            /**
             * Both methods receive the tapped button view.
             */
            public void onShootOnClick(View view);

            public void onLocateOnClick(View view);
        }

    }

}
