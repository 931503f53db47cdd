/*
 * Shows a bottom-anchored, full-screen popup with phone, voice and video actions for a
 * caller-supplied object. Call init with the object, then show; show acts as a toggle and dims the
 * activity window to 0.4. Tapping an action passes the tapped view and the same object to
 * OnClickListener and then closes the popup. Cancel and outside taps only close it, and the
 * dismiss listener restores alpha to 1.0.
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

public class ContactPopupwindow {

    public static class Builder implements View.OnClickListener {

        private Context context;
        private View view;
        private PopupWindow popupWindow;

        private OnClickListener onClickListener;

        /**
         * Not interpreted by this class; it is handed back unchanged to every OnClickListener
         * callback.
         */
        private Object bean;

        private static ContactPopupwindow contactPopupwindow;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must run before show or dismiss, since it creates popupWindow. Each call builds a new
         * window and view and replaces the earlier ones.
         */
        public Builder init(Object bean) {
            this.bean = bean;
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_contact_type, null);

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popupwindow);
            view.findViewById(R.id.tv_phone).setOnClickListener(this);
            view.findViewById(R.id.tv_voice).setOnClickListener(this);
            view.findViewById(R.id.tv_vedio).setOnClickListener(this);
            view.findViewById(R.id.cancel_tv).setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });

            return this;
        }


        /**
         * If the popup is already showing, this call dismisses it; otherwise it dims the activity
         * window to 0.4 and shows the popup at the bottom.
         */
        public Builder show() {
            CommonUtils.hiddenKeyboard(context);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                ColorDrawable cd = new ColorDrawable(0x00000000);
                popupWindow.setBackgroundDrawable(cd);
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 0.4f;
                ((Activity) context).getWindow().setAttributes(lp);
                popupWindow.update();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
            return this;
        }

        public Builder dismiss() {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public interface OnClickListener {
            void onPhone(View view, Object bean);

            void onVoice(View view, Object bean);

            void onVedio(View view, Object bean);
        }

        @Override
        public void onClick(View v) {
            // The callback runs before dismiss, so the listener sees the popup still open;
            // dismissing then triggers the alpha restore.
            switch (v.getId()) {
                case R.id.cancel_tv:
                    popupWindow.dismiss();
                    break;
                case R.id.ll_outside:
                    popupWindow.dismiss();
                    break;
                case R.id.tv_phone:
                    if (onClickListener != null) {
                        onClickListener.onPhone(v, bean);
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.tv_voice:
                    if (onClickListener != null) {
                        onClickListener.onVoice(v, bean);
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.tv_vedio:
                    if (onClickListener != null) {
                        onClickListener.onVedio(v, bean);
                    }
                    popupWindow.dismiss();
                    break;
            }
        }
    }
}
