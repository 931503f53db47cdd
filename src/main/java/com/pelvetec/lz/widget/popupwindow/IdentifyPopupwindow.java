/*
 * Shows a bottom popup with two action buttons, a cancel button and an outside area, driven
 * through a Builder that is also the click handler for those four views. When show finds no
 * visible popup, it inflates a new layout, builds a new PopupWindow, dims the host activity to 0.4
 * alpha and installs a dismiss listener that restores full opacity. photograph_tv calls
 * onBlueOnClick and fromlocal_tv calls onScanOnClick on the caller's listener, if one is set, and
 * then the popup closes. Cancel and the outside area only close it.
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

//识别相机
public class IdentifyPopupwindow {
    public static class Builder implements View.OnClickListener {
        private static IdentifyPopupwindow pop;
        private PopupWindow pop_headimg;
        private Context context;
        private OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Toggle: it opens the popup when none exists or the last one is hidden, and closes it
         * otherwise. Every opening inflates a new view and builds a new PopupWindow.
         */
        public void show() {

            CommonUtils.hiddenKeyboard(context);

            if (pop_headimg == null || !pop_headimg.isShowing()) {
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_identify, null);
                pop_headimg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pop_headimg.setBackgroundDrawable(new BitmapDrawable());
                pop_headimg.setOutsideTouchable(true);
                pop_headimg.setFocusable(true);
                // The popup animation style from the resources is applied to the open and close
                // transitions.
                pop_headimg.setAnimationStyle(R.style.popupwindow);
                ColorDrawable cd = new ColorDrawable(0x000000);
                pop_headimg.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                // Dims the host activity window to 40% opacity until the dismiss listener below
                // resets it to 1.
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                pop_headimg.update();
                // pop_headimg弹出位置
                pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The Builder handles these clicks in onClick, so the wiring has to happen after
                // each new view is inflated.
                view.findViewById(R.id.photograph_tv).setOnClickListener(this);
                view.findViewById(R.id.fromlocal_tv).setOnClickListener(this);
                view.findViewById(R.id.cancel_tv).setOnClickListener(this);
                view.findViewById(R.id.ll_outside).setOnClickListener(this);
                pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                        lp.alpha = 1f;
                        ((Activity) context).getWindow().setAttributes(lp);
                    }
                });
            } else {
                pop_headimg.dismiss();
            }

        }


        /**
         * Needs a prior show, since the PopupWindow is created there. It does nothing when the
         * popup is hidden.
         */
        public Builder dismiss() {
            if (pop_headimg.isShowing()) {
                pop_headimg.dismiss();
            }
            return this;
        }

        /**
         * The listener is read at click time, so it can be set before or after show.
         */
        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // For the two action buttons, the callback runs before the popup closes, so the host
            // window is still dimmed during the callback.
            switch (v.getId()) {
                case R.id.photograph_tv:
                    if (onClickListener != null) {
                        onClickListener.onBlueOnClick(v);
                    }
                    pop_headimg.dismiss();
                    break;
                case R.id.fromlocal_tv:
                    if (onClickListener != null) {
                        onClickListener.onScanOnClick(v);
                    }
                    pop_headimg.dismiss();
                    break;

                case R.id.cancel_tv:
                    pop_headimg.dismiss();
                    break;
                case R.id.ll_outside:
                    pop_headimg.dismiss();
                    break;
                default:
                    break;
            }
        }


        /**
         * onBlueOnClick is called for photograph_tv and onScanOnClick for fromlocal_tv. Cancel and
         * the outside area call neither.
         */
        public interface OnClickListener {
            void onBlueOnClick(View v);

            void onScanOnClick(View v);

        }
    }
}
