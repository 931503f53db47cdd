/*
 * Shows a full-screen, bottom-anchored popup with delete, again and cancel actions over the
 * hosting screen, whose context must be an Activity because it is cast to one. Builder.show()
 * toggles: a call while the popup is visible dismisses it, otherwise it inflates a fresh layout
 * and a new PopupWindow, dims the activity window to 0.4 alpha and shows it. Taps go through
 * Builder.onClick to the caller's OnClickListener, and the dismiss listener restores full window
 * alpha.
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

public class AnnexMorePopupwindow {

    public static class Builder implements View.OnClickListener {

        // 上下文语境
        private Context context;

        private static AnnexMorePopupwindow mediaPopupwindow;
        private OnClickListener onClickListener;
        private PopupWindow pop_headimg;


        public Builder(Context context) {
            this.context = context;
        }


        public void show() {
            CommonUtils.hiddenKeyboard(context);
            // A visible popup turns this call into a close: it dismisses and returns without
            // rebuilding anything.
            if (pop_headimg != null && pop_headimg.isShowing()) {
                pop_headimg.dismiss();
                return;
            }

            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.popupwinds_annex_more, null);
            pop_headimg = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pop_headimg.setBackgroundDrawable(new BitmapDrawable());
            pop_headimg.setOutsideTouchable(true);
            pop_headimg.setFocusable(true);
            pop_headimg.setAnimationStyle(R.style.popupwindow);


            // This transparent ColorDrawable replaces the BitmapDrawable set above, so the popup
            // has no visible background of its own while the window behind it is dimmed.
            ColorDrawable cd = new ColorDrawable(0);
            pop_headimg.setBackgroundDrawable(cd);
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);
            pop_headimg.update();
            pop_headimg.showAtLocation(view, Gravity.BOTTOM, 0, 0);


            // Each show builds a new view, so the four click targets are wired up again every
            // time.
            view.findViewById(R.id.tv_delete).setOnClickListener(this);
            view.findViewById(R.id.tv_again).setOnClickListener(this);
            view.findViewById(R.id.cancel_tv).setOnClickListener(this);
            view.findViewById(R.id.ll_outside).setOnClickListener(this);
            // Without this, the 0.4 alpha set above would stay on the activity window after the
            // popup closes by any route.
            pop_headimg.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        }

        public Builder dismiss() {
            // pop_headimg is only created in show(), so this needs show() to have run at least
            // once.
            if (pop_headimg.isShowing())
                pop_headimg.dismiss();
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_delete:
                    // Delete and again notify the listener only when one is set, then always close
                    // the popup; cancel and ll_outside only close it.
                    if (onClickListener != null)
                        onClickListener.onDeleteClick(v);
                    pop_headimg.dismiss();
                    break;
                case R.id.tv_again:
                    if (onClickListener != null)
                        onClickListener.onAgainClick(v);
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

        public interface OnClickListener {

            void onDeleteClick(View v);

            void onAgainClick(View v);
        }
    }
}
